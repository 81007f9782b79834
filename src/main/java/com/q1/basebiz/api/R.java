package com.q1.basebiz.api;

public final class R {

  private R() {
  }
}
