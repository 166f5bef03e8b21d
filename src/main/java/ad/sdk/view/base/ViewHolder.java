/*
 * Pairs an Android View with styling integers (color, height, gravity, width, radius, alpha, top
 * margin) through a fluent builder. Setters on ViewHolderBuilder store values and return the
 * builder so calls chain, and build() hands the builder to the ViewHolder constructor, which reads
 * it back through the builder's static accessors and keeps the View.
 */
package ad.sdk.view.base;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

public class ViewHolder {

    /**
     * Public and non-final, so callers may replace it after construction; getView returns whatever
     * it holds at the time of the call.
     */
    public View view;

    /**
     * Each value is read through the builder's static accessors, so the builder must be non-null.
     */
    public ViewHolder(@NonNull ViewHolderBuilder builder) {
        int remoteFlags = ViewHolderBuilder.getFlags(builder);
        int color = ViewHolderBuilder.getColor(builder);
        int height = ViewHolderBuilder.getHeight(builder);
        int gravity = ViewHolderBuilder.getGravity(builder);
        int width = ViewHolderBuilder.getWidth(builder);
        int radius = ViewHolderBuilder.getRadius(builder);
        int alpha = ViewHolderBuilder.getAlpha(builder);
        int topMargin = ViewHolderBuilder.getTopMargin(builder);
        // Copies the reference only, so the holder and its builder point at the same View object.
        this.view = ViewHolderBuilder.getView(builder);
    }

    public View getView() {
        return view;
    }

    public static final class ViewHolderBuilder {
        /**
         * Set to 0 in the constructor and final with no setter, so getFlags returns 0 for every
         * builder.
         */
        public final int flags;

        /**
         * Any field whose setter is never called keeps Java's default of 0.
         */
        public int color;
        public int height;
        public int gravity;
        public int width;
        public int radius;
        public int alpha;
        public int topMargin;

        public View view;

        public ViewHolderBuilder(View view) {
            Collections.emptyMap();
            this.flags = 0;
            this.view = view;
        }

        @NonNull
        public final ViewHolderBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        @NonNull
        public final ViewHolderBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        @NonNull
        public final ViewHolderBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @NonNull
        public final ViewHolderBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        @NonNull
        public final ViewHolderBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        @NonNull
        public final ViewHolderBuilder setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        @NonNull
        public final ViewHolder build() {
            return new ViewHolder(this);
        }

        /**
         * These static accessors dereference the builder, so passing null throws
         * NullPointerException.
         */
        public static int getColor(ViewHolderBuilder builder) {
            return builder.color;
        }

        public static int getHeight(ViewHolderBuilder builder) {
            return builder.height;
        }

        public static int getGravity(ViewHolderBuilder builder) {
            return builder.gravity;
        }

        public static int getWidth(ViewHolderBuilder builder) {
            return builder.width;
        }

        public static int getRadius(ViewHolderBuilder builder) {
            return builder.radius;
        }

        public static int getAlpha(ViewHolderBuilder builder) {
            return builder.alpha;
        }

        public static int getFlags(ViewHolderBuilder builder) {
            return builder.flags;
        }

        public static View getView(ViewHolderBuilder builder) {
            return builder.view;
        }

        /**
         * No setter exists for topMargin, so it stays 0 unless the public field is assigned
         * directly.
         */
        public static int getTopMargin(ViewHolderBuilder builder) {
            return builder.topMargin;
        }
    }

}
