package com.xiaomi.onetrack.db;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.EventPayload;
import com.xiaomi.onetrack.storage.DatabaseManager;
import ads.core.data.info.log.Logger2;

public class EventSaveTask implements Runnable {
    public final EventDatabase owner;
    public final EventPayload event;

    public EventSaveTask(EventDatabase owner, EventPayload event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            EventDatabase.saveEvent(owner, event);
            DatabaseManager.getInstance().insertRecord(event);
            String source = HexDecryptUtils.decrypt(new byte[]{}, 229);
            Logger2.debug(source, HexDecryptUtils.decrypt(new byte[]{}, 59) + this.event.getSource()
                    + HexDecryptUtils.decrypt(new byte[]{}, 194) + this.event.getProperties().toString());
            int priority = event.getPriority();
            EventUploader.getInstance().dispatch(priority, false);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 147), e);
        }
    }
}
