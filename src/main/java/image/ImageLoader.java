package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.io.b;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.base.module.bus.task.Task;
import app.base.module.bus.task.TaskExecutor;
import app.core.SingletonBase;
import ads.core.data.info.log.DigestUtil;
import app.sdk.core.common.util.Logger;
import ads.core.data.info.log.DelayedTaskRunner;

public class ImageLoader extends SingletonBase {

    public static ImageLoader sharedInstance() {
        return (ImageLoader) SingletonBase.getInstance(ImageLoader.class);
    }

    /**
     * 加载指定url的图片
     */
    public void loadImage(final Context context, final String url, final LoadCallback callback) {
        if (isCached(url)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 23) + url);
            loadFromDisk(url, callback);
        } else if (callbacks.containsKey(url)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 223) + url);
            CopyOnWriteArraySet<LoadCallback> cb = callbacks.get(url);
            if (cb == null) {
                cb = new CopyOnWriteArraySet<LoadCallback>();
            }
            cb.add(callback);
        } else {
            final CopyOnWriteArraySet<LoadCallback> cb = new CopyOnWriteArraySet<>();
            cb.add(callback);
            callbacks.put(url, cb);
            try {
                String request = url;
                Request imageRequest;
                int index = url.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 212));
                if(index >= 0) {
                    String name = url.substring(index + 1);
                    if (needsEncoding(name)) {
                        name = URLEncoder.encode(name, HexDecryptUtils.decrypt(new byte[]{}, 72));
                    }
                    request = url.substring(0, index + 1) + name;
                }

                imageRequest = new Request.Builder().get().url(request).build();
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 110) + url);
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 216) + request);
                Call c = client.newCall(imageRequest);
                c.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        sendError(ImageLoader.this, url, HexDecryptUtils.decrypt(new byte[]{}, 59) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            byte[] bytes = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(bis, null, options);

                            String readableSize = toReadableSize(bytes.length);
                            int reSize = bytes.length / 81920 - 1;

                            int i = alignSampleSize(options, -1, 1<<18);
                            options.inSampleSize = i;

                            // 按采样率估算解码后的大小
                            if (i > 1) {
                                reSize = bytes.length / (i * i) / 81920 - 1;
                            }

                            bis.close();
                            bis = null;
                            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 8), Base64DecryptUtils.decrypt(new byte[]{}, 157) + readableSize);
                            if(reSize > 1) {
                                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 113) + options.inSampleSize);
                            }


                            options.inJustDecodeBounds = false;
                            if (i >=  2 || reSize >=0) {
                                bis = new ByteArrayInputStream(bytes);
                                Bitmap bitmap = BitmapFactory.decodeStream(bis, null, options);
                                bis.close();
                                bis = null;
                                if (bitmap != null) {
                                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 37), Base64DecryptUtils.decrypt(new byte[]{}, 213));
                                    compressBitmap(ImageLoader.this, context, 90, url, bitmap);
                                    if (bitmap != null) {
                                        sendSuccess(ImageLoader.this, url, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 52));
                                persistBytes(ImageLoader.this, context, url, bytes);

                                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 105) + memoryCache.get(url));
                                File file = new File(memoryCache.get(url));
                                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 221), file.exists() + HexDecryptUtils.decrypt(new byte[]{}, 111) + memoryCache.get(url) + Base64DecryptUtils.decrypt(new byte[]{}, 184) + file.getTotalSpace());
                                if (BitmapFactory.decodeFile(memoryCache.get(url)) == null) {
                                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 168));
                                    decodeBitmap(bytes);
                                }
                                bis = new ByteArrayInputStream(bytes);
                                Bitmap data = BitmapFactory.decodeStream(bis);
                                bis.close();
                                if (data != null) {
                                    sendSuccess(ImageLoader.this, url, data);
                                    return;
                                }

                                Future<Bitmap> future = Glide.with(context).asBitmap().load(url).submit();
                                data = null;
                                try {
                                    data = future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }

                                if (data != null) {
                                    sendSuccess(ImageLoader.this, url, data);
                                    return;
                                }
                            }

                            sendError(ImageLoader.this, url, HexDecryptUtils.decrypt(new byte[]{}, 234));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            sendError(ImageLoader.this, url, HexDecryptUtils.decrypt(new byte[]{}, 29) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                dispatchError(url, Base64DecryptUtils.decrypt(new byte[]{}, 90) + e.getMessage());
            }
        }
    }

    //缓存图片
    public static void persistBytes(ImageLoader loader, Context context, String url, byte[] bytes) {
        loader.writeDiskCache(context, url, bytes);
    }

    //压缩并缓存图片
    public static Bitmap compressBitmap(ImageLoader loader, Context context, int quality, String url, Bitmap bitmap) {
        return loader.compressAndCache(context, quality, url, bitmap);
    }

    //发送错误消息
    public static void sendError(ImageLoader loader, String url, String message) {
        loader.dispatchError(url, message);
    }

    //发送成功消息
    public static void sendSuccess(ImageLoader loader, String url, Bitmap bitmap) {
        loader.dispatchSuccess(url, bitmap);
    }

    //读取内存缓存
    public static LruCache getMemoryCache(ImageLoader loader) {
        return loader.memoryCache;
    }

    //读取回调集合
    public static ConcurrentHashMap getCallbacks(ImageLoader loader) {
        return loader.callbacks;
    }

    //移除回调
    public static void dropCallbacks(ImageLoader loader, String url) {
        loader.removeCallbacks(url);
    }

    public static int alignSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateInSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize)
                roundedSize <<= 1;
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }
    /*
     * Compute the sample size as a function of minSideLength
     * and maxNumOfPixels.
     * minSideLength is used to specify that minimal width or height of a
     * bitmap.
     * maxNumOfPixels is used to specify the maximal size in pixels that is
     * tolerable in terms of memory usage.
     *
     * The function returns a sample size based on the constraints.
     * Both size and minSideLength can be passed in as -1
     * which indicates no care of the corresponding constraint.
     * The functions prefers returning a sample size that
     * generates a smaller bitmap, unless minSideLength = -1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int)Math.ceil(Math.sqrt(w * h / (double)maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / (double)minSideLength), Math.floor(h / (double)minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        } else if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * 压缩bitmap并缓存到磁盘中
     */
    public final Bitmap compressAndCache(final Context context, final int quality, final String url, Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        Bitmap finalBitmap = bitmap;
        try {
            baos = new ByteArrayOutputStream();//初始化一个空的ByteArrayOutputStream对象
            if (!bitmap.hasAlpha()) {
                int options = quality;//如果没有透明通道则使用jpg压缩并返回不够90则递减5继续压缩
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 175), Base64DecryptUtils.decrypt(new byte[]{}, 52));
                while (baos.toByteArray().length > 81920 && options > 5 || options == 90) {
                    baos.reset();//重置baos即情况缓冲区baos
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩option%，把压缩后的数据存放到baos中
                    options -= 5;//每次都减少5
                }
            } else {//如果包含透明通道则直接使用PNG压缩
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 42));
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);//这里图片是无损压缩
                if (baos.toByteArray().length > 81920) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 162) + formatBytes(baos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    options.inSampleSize = alignSampleSize(options, -1, (int)(1<<16));
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    finalBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    baos.reset();
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                }
            }
            writeDiskCache(context, url, baos.toByteArray());
            baos.close();
            baos = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return finalBitmap;
    }

    //写磁盘缓存
    public final void writeDiskCache(final Context context, final String url, byte[] bytes) {
        final File cacheDir = context.getDir(Base64DecryptUtils.decrypt(new byte[]{}, 147), Context.MODE_PRIVATE);
        FileOutputStream fileOutputStream = null;
        prepareDirectory(cacheDir);
        try {
            final File tempFile = new File(cacheDir.getAbsolutePath(), DigestUtil.digestString(url));
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 137), HexDecryptUtils.decrypt(new byte[]{}, 255)+tempFile.getAbsolutePath() );
            fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(bytes);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 11)+formatBytes(tempFile.length()));
            fileOutputStream.flush();
            fileOutputStream.close();
            fileOutputStream = null;
            memoryCache.put(url, tempFile.getAbsolutePath());
        } catch (IOException e) {
            final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 252);
            Logger.log(logTag, HexDecryptUtils.decrypt(new byte[]{}, 103) + e.getMessage());
        } finally {
            b.a(fileOutputStream);
        }
    }

    public final void prepareDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if(memoryCache.size() == 0) {
                File[] files = dir.listFiles();
                if(files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    public final boolean isCached(String url) {
        return memoryCache.get(url) != null && BitmapFactory.decodeFile(memoryCache.get(url)) != null;
    }

    public final void loadFromDisk(final String url, final LoadCallback callback) {
        if (memoryCache != null && memoryCache.get(url) != null) {
            TaskExecutor.getInstance().execute(new Task() {
                @Override
                public void execute() {
                    File file = new File(memoryCache.get(url));
                    if(file.exists()) {
                        try {
                            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 156) + memoryCache.get(url));
                            final Bitmap bitmap = BitmapFactory.decodeFile(memoryCache.get(url));
                            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 118) + (bitmap == null));
                            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 78)+ bitmap.getByteCount() + HexDecryptUtils.decrypt(new byte[]{}, 208)+toReadableSize(bitmap.getByteCount()));
                            if(bitmap != null) {
                                DelayedTaskRunner.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            callback.onSuccess(url, bitmap);
                                        } catch (Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            callback.onError(url, Base64DecryptUtils.decrypt(new byte[]{}, 52));
                            e.printStackTrace();
                        }
                    } else {
                        callback.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 155));
                    }
                }
            });
        } else {
            callback.onError(url, HexDecryptUtils.decrypt(new byte[]{}, 173));
        }
    }
    public ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> callbacks = new ConcurrentHashMap<>();

    public final void removeCallbacks(String url) {
        callbacks.remove(url);
    }

    public final void dispatchSuccess(final String url, final Bitmap bitmap) {
        if(callbacks.containsKey(url)) {
            DelayedTaskRunner.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<ImageLoader.LoadCallback> set = callbacks.get(url);
                    if (set != null && set.size() > 0) {
                        for(LoadCallback callback : set) {
                            try {
                                Bitmap temp = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                if (temp != null) {
                                    callback.onSuccess(url, temp);
                                } else {
                                    callback.onError(url,  HexDecryptUtils.decrypt(new byte[]{}, 182));
                                }
                            } catch (Exception e) {
                                callback.onError(url,  HexDecryptUtils.decrypt(new byte[]{}, 115));
                            }
                        }
                        set.clear();
                        if(bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeCallbacks(url);
                }
            });
        }
    }

    public final void dispatchError(final String url, final String message) {
        if(callbacks.containsKey(url)) {
            DelayedTaskRunner.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArraySet<ImageLoader.LoadCallback> set = callbacks.get(url);
                    if (set != null && set.size() > 0) {
                        for(LoadCallback callback : set) {
                            callback.onError(url, message);
                        }
                        set.clear();
                    }
                    removeCallbacks(url);
                }
            });
        }
    }

    public boolean needsEncoding(String text) {
        Pattern p = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 147));
        Matcher m = p.matcher(text);
        if (!m.find()) {
            return false;
        } else {
            return true;
        }
    }

    @Deprecated
    public ImageLoader() {
        new LruCache<String, String>(500);
    }

    public static String toReadableSize(long bytesSize) {
        String shortStr = formatBytes(bytesSize);
        return shortStr;
    }

    public static String formatBytes(long filesize) {
        DecimalFormat fmt = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 156));
        String zeroSizeText = HexDecryptUtils.decrypt(new byte[]{}, 218);

        final long GB = 1L << 30; // 1073741824L
        final long MB = 1L << 20; // 1048576L
        final long KB = 1L << 10; // 1024L

        if (filesize == 0) {
            return zeroSizeText;
        } else if (filesize < KB) {
            return fmt.format((double) filesize) + Base64DecryptUtils.decrypt(new byte[]{}, 120);
        } else if (filesize < MB) {
            return fmt.format(filesize / (double) KB) + Base64DecryptUtils.decrypt(new byte[]{}, 4);
        } else if (filesize < GB) {
            return fmt.format(filesize / (double) MB) + Base64DecryptUtils.decrypt(new byte[]{}, 216);
        } else {
            return fmt.format(filesize / (double) GB) + Base64DecryptUtils.decrypt(new byte[]{}, 178);
        }
    }

    // 将byte[]转为bitmap
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;

        InputStream isBm = new ByteArrayInputStream(data);
        SoftReference<Bitmap> sbbmp = new SoftReference<Bitmap>(BitmapFactory.decodeStream(isBm, null, opts));
        Bitmap bmp = sbbmp.get();
        try {
            isBm.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    public OkHttpClient client = new OkHttpClient();
    public LruCache<String, String> memoryCache = new LruCache<>(500);
    public static interface LoadCallback {
        void onSuccess(String url, Bitmap bitmap);

        void onError(String url,String exception);
    }
}
