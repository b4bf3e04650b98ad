package com.pridelio.service.pay;

public final class R {
}
