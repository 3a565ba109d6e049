/*
 * Handles the bytes returned by a ConfigLoader registration. Non-empty data resets the attempt
 * count, stores the data and passes it on. Null or empty data counts a failed attempt and queues a
 * retry.
 */
package com.eltaria.other;

class RetryCallback implements ByteArrayCallback {
  final ConfigLoader loader;

  RetryCallback(ConfigLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onBytes(byte[] bs) {
    if (bs != null && bs.length > 0) {
      this.loader.state = 0;
      this.loader.data = bs;
      ConfigLoader.handleRegisterResult(this.loader, bs);
    } else {
      Logger.error("test", "\u6ce8\u518c\u5931\u8d25");
      // Each failure raises state; RetryHandler stops retrying once it reaches 10.
      this.loader.state++;
      // 30 秒后重试
      this.loader.handler.sendEmptyMessageDelayed(0, 30000L);
    }
  }
}
