package com.pridelio.service.image;

public final class R {
}
