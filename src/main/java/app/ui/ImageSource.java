/*
 * Keeps three untyped slots, source, extra and target, whose meaning depends on the variant code
 * fixed at construction. Variants 5, 6 and 7 pair a byte buffer, a rewindable input stream or a
 * file-descriptor rewinder with a list of type parsers and a byte-array pool. decodeBitmap,
 * getImageType and hasAlpha rewind that data before each read, so every parser or decode starts at
 * the beginning. Variants 0 to 3 hold views, built by the static bind helpers once each required
 * child is found, and variant 8 holds mask path and opacity animations. The same slots back the
 * content-info accessors, which cast them to a URI or clip description.
 */
package app.ui;

import android.content.ClipDescription;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import codec.TypeParser;
import compat.InputContentInfoImpl;
import decode.BitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.airbnb.lottie.model.content.Mask;
import app.player.IdRes;
import pool.ByteArrayPool;
import java.io.InputStream;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.google.android.material.card.MaterialCardView;

import views.ViewFinder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final, so the variant and the slot references never change after construction.
 */
public final class ImageSource implements InputContentInfoImpl {
    /**
     * Picks the branch in each decode or probe method: 5 and 6 have their own cases, and every
     * other value goes to the file-descriptor branch.
     */
    public final int variant;
    /**
     * For variant 5 this is the ByteBuffer, for 6 an InputStreamRewinder and for 7 the
     * ByteArrayPool; extra is then the parser list, the pool and the parser list, and target the
     * pool, the parser list and the descriptor rewinder.
     */
    public final Object source;
    public final Object extra;
    public final Object target;

    @Override
    public Uri getContentUri() {
        // Requires source to hold a Uri or null; any other object makes the cast throw
        // ClassCastException.
        return (Uri) this.source;
    }

    @Override
    public void releasePermission() {
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) this.target;
    }

    @Override
    public Object getInputContentInfo() {
        // Returns null for every variant.
        return null;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.extra;
    }

    /**
     * Stores the slots exactly as given with any variant code, and is the only constructor that
     * yields variant 5, where source must be the ByteBuffer, extra the parser list and target the
     * pool.
     */
    public ImageSource(Comparable source, Object extra, Object target, int variant) {
        this.variant = variant;
        this.source = source;
        this.extra = extra;
        this.target = target;
    }

    private final void recycleState() {
    }

    private final void resetState() {
    }

    /**
     * Decodes the held data with the caller's options, rewinding first so repeated calls reread
     * from the start; checked exceptions escape unchanged through sneakyThrow without being
     * declared.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        try {
            switch (this.variant) {
                case 5: {
                    // Rewinding sets the buffer position back to zero before it is wrapped as a
                    // stream.
                    ByteBuffer byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.source);
                    return BitmapDecoder.decode(ByteBufferUtil.toStream(byteBuffer), options, this);
                }
                case 6: {
                    RecyclableBufferedInputStream recyclableBufferedInputStream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.source).rewindAndGet();
                    // reset moves the stream back to its mark so the decoder sees the data from
                    // the first byte.
                    recyclableBufferedInputStream.reset();
                    return BitmapDecoder.decode(recyclableBufferedInputStream, options, this);
                }
                default: {
                    // Needs target to be a ParcelFileDescriptorRewinder, whose rewind seeks the
                    // descriptor back to offset zero.
                    FileDescriptor fileDescriptor = ((ParcelFileDescriptorRewinder) this.target).rewindAndGet().getFileDescriptor();
                    // The software-then-copy path runs only on API level 34 when the options ask
                    // for a hardware bitmap and the decoder reports that this source needs
                    // software decoding; in any other case the plain decode below is used.
                    if (Build.VERSION.SDK_INT == 34 && BitmapDecoder.requestsHardware(options) && BitmapDecoder.needsSoftwareDecode(this)) {
                        // Throws IllegalArgumentException unless the requested config is HARDWARE,
                        // the value restored in the finally block.
                        Preconditions.checkArgument(options.inPreferredConfig == Bitmap.Config.HARDWARE, "");
                        // Decode in software first, then copy the result into a hardware bitmap.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        try {
                            Bitmap softwareBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                            // A null bitmap means the decode produced nothing, and null is passed
                            // straight back.
                            if (softwareBitmap == null) {
                                return null;
                            }
                            // The software bitmap is recycled whether or not the copy succeeds, so
                            // only the hardware copy remains.
                            try {
                                return BitmapDecoder.copyToHardware(softwareBitmap);
                            } finally {
                                softwareBitmap.recycle();
                            }
                        } finally {
                            // Restoring HARDWARE in finally returns the caller's options to their
                            // original config even when decoding throws.
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                        }
                    }
                    return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Variants 5 and 6 hand the rewound data to the library helper; other variants try each parser
     * here and return the first type that is not UNKNOWN.
     */
    public ImageHeaderParser.ImageType getImageType() throws IOException {
        ImageHeaderParser.ImageType imageType;
        switch (this.variant) {
            case 5:
                return ImageHeaderParserUtils.getType((List) this.extra, ByteBufferUtil.rewind((ByteBuffer) this.source));
            case 6:
                RecyclableBufferedInputStream recyclableBufferedInputStream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.source).rewindAndGet();
                recyclableBufferedInputStream.reset();
                // For variant 6 the parser list is in target and the pool in extra, the reverse of
                // variant 7.
                return ImageHeaderParserUtils.getType((List) this.target, recyclableBufferedInputStream, (ByteArrayPool) this.extra);
            default:
                List<TypeParser> list = (List) this.extra;
                ParcelFileDescriptorRewinder dataRewinder = (ParcelFileDescriptorRewinder) this.target;
                ByteArrayPool byteArrayPool = (ByteArrayPool) this.source;
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    TypeParser typeParser = (TypeParser) list.get(i);
                    RecyclableBufferedInputStream recyclableBufferedInputStream2 = null;
                    try {
                        // A new buffered stream over the rewound descriptor is built for each
                        // parser, taking its buffer from the pool.
                        recyclableBufferedInputStream2 = new RecyclableBufferedInputStream(new FileInputStream(dataRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                        imageType = typeParser.parse(recyclableBufferedInputStream2);
                    } finally {
                        if (recyclableBufferedInputStream2 != null) {
                            recyclableBufferedInputStream2.release();
                        }
                        dataRewinder.rewindAndGet();
                    }
                    // With parsers [A, B] where A reports UNKNOWN and B reports PNG, the second
                    // pass returns PNG; if both report UNKNOWN, or the list is empty, UNKNOWN is
                    // returned below.
                    if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return imageType;
                    }
                }
                return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    /**
     * Returns true as soon as any parser reports alpha and false when none does or the list is
     * empty; the data is rewound after each parser.
     */
    public boolean hasAlpha() throws IOException {
        boolean z;
        int i;
        switch (this.variant) {
            case 5:
                ByteBuffer byteBuffer;
                List<TypeParser> list = (List) this.extra;
                byteBuffer = ByteBufferUtil.rewind((ByteBuffer) this.source);
                ByteArrayPool byteArrayPool = (ByteArrayPool) this.target;
                z = false;
                // The parser loop runs only for a non-null buffer; otherwise the result is false.
                if (byteBuffer != null) {
                    int size = list.size();
                    for (i = 0; i < size; i++) {
                        TypeParser typeParser = (TypeParser) list.get(i);
                        boolean hasAlpha;
                        try {
                            hasAlpha = typeParser.hasAlpha(byteBuffer, byteArrayPool);
                        } finally {
                            // Resetting the position in finally leaves the buffer at zero for the
                            // next parser, even if this one throws or stops partway.
                            byteBuffer.position(0);
                        }
                        if (hasAlpha) {
                            return true;
                        }
                    }
                    break;
                }
                return false;
            case 6:
                List<TypeParser> list2 = (List) this.target;
                RecyclableBufferedInputStream recyclableBufferedInputStream = (RecyclableBufferedInputStream) ((InputStreamRewinder) this.source).rewindAndGet();
                recyclableBufferedInputStream.reset();
                ByteArrayPool byteArrayPool2 = (ByteArrayPool) this.extra;
                // The mark holds for 5242880 bytes (5 × 1024 × 1024), so a parser may read that
                // far and reset still returns to the start.
                recyclableBufferedInputStream.mark(5242880);
                for (TypeParser typeParser2 : list2) {
                    boolean hasAlpha;
                    try {
                        hasAlpha = typeParser2.hasAlpha(recyclableBufferedInputStream, byteArrayPool2);
                    } finally {
                        // reset in finally returns to the mark after every parser, whether it
                        // succeeded or threw.
                        recyclableBufferedInputStream.reset();
                    }
                    if (hasAlpha) {
                        return true;
                    }
                }
                z = false;
                break;
            default:
                z = false;
                List<TypeParser> list3 = (List) this.extra;
                ParcelFileDescriptorRewinder dataRewinder = (ParcelFileDescriptorRewinder) this.target;
                ByteArrayPool byteArrayPool3 = (ByteArrayPool) this.source;
                int size2 = list3.size();
                for (i = 0; i < size2; i++) {
                    TypeParser typeParser3 = (TypeParser) list3.get(i);
                    RecyclableBufferedInputStream recyclableBufferedInputStream2 = null;
                    boolean hasAlpha;
                    try {
                        // Same per-parser stream and rewind pattern as the descriptor branch of
                        // getImageType, with the pool also passed to the parser.
                        recyclableBufferedInputStream2 = new RecyclableBufferedInputStream(new FileInputStream(dataRewinder.rewindAndGet().getFileDescriptor()), byteArrayPool3);
                        hasAlpha = typeParser3.hasAlpha(recyclableBufferedInputStream2, byteArrayPool3);
                    } finally {
                        if (recyclableBufferedInputStream2 != null) {
                            recyclableBufferedInputStream2.release();
                        }
                        dataRewinder.rewindAndGet();
                    }
                    if (hasAlpha) {
                        return true;
                    }
                }
                break;
        }
        // Reached only after no parser reported alpha, so z is false here.
        return z;
    }

    /**
     * Builds variant 8: target keeps the input masks, while source and extra get one path
     * animation and one opacity animation per mask in input order, so index i in each list refers
     * to the same mask.
     */
    public ImageSource(List list) {
        this.variant = 8;
        this.target = list;
        this.source = new ArrayList(list.size());
        this.extra = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) this.source).add(new ShapeKeyframeAnimation((List) ((Mask) list.get(i)).getMaskPath().getKeyframes()));
            ((ArrayList) this.extra).add(((Mask) list.get(i)).getOpacity().createAnimation());
        }
    }

    /**
     * Finds the retry and web buttons under view and, only when both exist, wraps them as variant
     * 2.
     */
    public static ImageSource bindRetryLayout(View view) {
        int i = IdRes.retry_btn;
        Button button = (Button) ViewFinder.findChildViewById(i, view);
        if (button != null) {
            i = IdRes.web_btn;
            Button button2 = (Button) ViewFinder.findChildViewById(i, view);
            if (button2 != null) {
                // The root view itself must be a LinearLayout, or the cast throws
                // ClassCastException.
                return new ImageSource((LinearLayout) view, button, button2);
            }
        }
        // i is updated before each lookup, so the message names the ID that was missing: if
        // retry_btn is found and web_btn is not, web_btn is named.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Looks up the event-type list, message card and message text in that order and builds variant
     * 3 only when all three are found; the first one missing is named in the exception.
     */
    public static ImageSource bindMessageView(View view) {
        int i = IdRes.event_type_rv;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(i, view);
        if (recyclerView != null) {
            i = IdRes.message_card;
            MaterialCardView materialCardView = (MaterialCardView) ViewFinder.findChildViewById(i, view);
            if (materialCardView != null) {
                i = IdRes.message_txt;
                TextView textView = (TextView) ViewFinder.findChildViewById(i, view);
                if (textView != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    return new ImageSource(recyclerView, materialCardView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Variant 2: extra is the root layout, source the retry button and target the web button.
     */
    public ImageSource(LinearLayout linearLayout, Button button, Button button2) {
        this.variant = 2;
        this.extra = linearLayout;
        this.source = button;
        this.target = button2;
    }

    /**
     * Variant 3: extra is the list, target the card and source the text view.
     */
    public ImageSource(RecyclerView recyclerView, MaterialCardView materialCardView, TextView textView) {
        this.variant = 3;
        this.extra = recyclerView;
        this.target = materialCardView;
        this.source = textView;
    }

    /**
     * Variant 1: source is the text view, extra the list and target the second refresh layout.
     */
    public ImageSource(SwipeRefreshLayout swipeRefreshLayout, TextView textView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout2) {
        this.variant = 1;
        this.source = textView;
        this.extra = recyclerView;
        this.target = swipeRefreshLayout2;
    }

    /**
     * Variant 0: source is the text view, extra the second layout and target the animation view.
     */
    public ImageSource(LinearLayout linearLayout, TextView textView, ImageSource imageSource, LinearLayout linearLayout2, LottieAnimationView lottieAnimationView) {
        this.variant = 0;
        this.source = textView;
        this.extra = linearLayout2;
        this.target = lottieAnimationView;
    }

    /**
     * Variant 6: the pool and parser list must be non-null, and the stream is wrapped in a
     * rewinder that buffers it with the pool so it can be reread.
     */
    public ImageSource(InputStream resourceHolder, ArrayList arrayList, ByteArrayPool byteArrayPool) {
        this.variant = 6;
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null");
        this.extra = byteArrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.target = arrayList;
        this.source = new InputStreamRewinder(resourceHolder, byteArrayPool);
    }

    /**
     * Variant 7: the pool and list must be non-null, and the descriptor is wrapped in a rewinder
     * so the decode and the probes can each read it from offset zero.
     */
    public ImageSource(ParcelFileDescriptor parcelFileDescriptor, ArrayList arrayList, ByteArrayPool byteArrayPool) {
        this.variant = 7;
        Preconditions.checkNotNull(byteArrayPool, "Argument must not be null");
        this.source = byteArrayPool;
        Preconditions.checkNotNull(arrayList, "Argument must not be null");
        this.extra = arrayList;
        this.target = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
    }

    // Rethrows checked exceptions from the decoders without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(th).
        throw (T) throwable;
    }
}
