package com.pridelio.service.user;

public final class R {
}
