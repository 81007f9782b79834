package com.q1.base;

public final class R {

  private R() {
  }
}
