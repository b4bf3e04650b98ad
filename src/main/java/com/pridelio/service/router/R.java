package com.pridelio.service.router;

public final class R {
}
