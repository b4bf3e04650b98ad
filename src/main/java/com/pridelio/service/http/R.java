package com.pridelio.service.http;

public final class R {
}
