package com.xiaomi.onetrack.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import ads.core.data.info.log.Logger2;

import java.util.ArrayList;

public class BatchInsertTask implements Runnable {
  public final ConfigManager store;
  
  public final ArrayList events;
  
  public BatchInsertTask(ConfigManager store  , ArrayList arrayList) {
    this.store = store;
    this.events = arrayList;
  }
  
  @Override
  public void run() {
    if (Logger2.debugEnabled)
      Logger2.debug(Base64DecryptUtils.decrypt(new byte[] {}, 177), 
          Base64DecryptUtils.decrypt(new byte[] {}, 59) + this.events); 
    ConfigManager.runSaveEntries(this.store, this.events);
  }
}
