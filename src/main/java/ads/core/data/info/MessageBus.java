package ads.core.data.info;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Vector;

public class MessageBus extends Handler
{
    public Vector<Listener> listeners = new Vector<>();
    public static final String TAG = MessageBus.class.getSimpleName();

    public MessageBus()
    {
        super(Looper.getMainLooper());
        Log.e(TAG,   HexDecryptUtils.decrypt( new byte[]{ } ,73));
    }


    public static class InstanceHolder2
    {
        public static final MessageBus instance = new MessageBus();

        public static MessageBus getInstance()
        {
            return instance;
        }
    }


    public static MessageBus getInstance()
    {
        return InstanceHolder2.getInstance();
    }



    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if( listenerCount() > 0  )
            notifyListeners(msg);
        else
            Log.e(TAG, HexDecryptUtils.decrypt( new byte[]{  },177));
    }

    public final void notifyListeners(Message msg)
    {
        Object []tmps = listeners.toArray();
        for( int i=tmps.length - 1;i>=0 ;i--){
            Listener l = (Listener)tmps[i];
            l.onMessage(msg);
        }
    }

    public synchronized int listenerCount()
    {
        return listeners.size();
    }

    public interface Listener {
        void onMessage(Message msg);
    }
}
