/*
 * Runs one of many small jobs, chosen by an integer task number and fed a single untyped payload.
 * Each branch casts the payload to the one type it expects, so a payload of the wrong type fails
 * with a ClassCastException. The largest branch decodes a bitmap in stages: it reads the bounds,
 * reads the EXIF orientation, sets up the decode options, does a sampled and scaled decode, then
 * flips or rotates the result. Other branches build flows or a memory cache, format log messages,
 * or run callbacks and return Unit. Any number without its own branch falls to the multi-selector
 * color branch.
 */
package app.permissions3

import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.Log
import app.colors.ColorRef
import app.compat.ActivityOptionsHelper
import app.errors.ErrorState
import app.errors.ErrorStateWrapper
import app.flow.Flows
import app.flow.ReadOnlyFlow
import app.flowcombine.CombinedFlow
import app.flowmap.MappedFlow
import app.flowmap.WrappedFlow
import app.flowops.CombineStep
import app.flowops.TaggedFlow
import app.geometry.PackedSize
import app.geometry.SizeProvider
import app.graphics.PackedColor
import app.graphics.PackedColors
import app.holder.ValueHolder
import app.holder.ViewRequest
import app.imageload.ImageKeys
import app.imageload.RequestKeys
import app.imageload.config.ImageLoaderConfig
import app.imageload.core.ImageSupport
import app.imageload.decode.BitmapDecoder
import app.imageload.decode.BitmapPaints
import app.imageload.decode.DecodeSource
import app.imageload.decode.DecodedImage
import app.imageload.decode.ExifInputStream
import app.imageload.decode.ExifOrientation
import app.imageload.decode.FailureTrackingSource
import app.imageload.math.SizeMath
import app.imageload.memory.EntryMemoryCache
import app.imageload.memory.StrongEntryCache
import app.imageload.memory.WeakEntryCache
import app.imageload.size.ScaleMode
import app.imageload.size.SizePrecision
import app.imageload.size.TargetSize
import app.imaging.exif.ExifReader
import app.io.Sources
import app.io.streams.SourceInputStream
import app.layout.MultiSelectorState
import app.listentry.ListEntryOptions
import app.listentry.actions.EntryHandles
import app.collections4.MigrationInProgress
import app.permissions.PermissionDeniedException
import app.review.RatePromptCombiner
import app.review.RateThisAppViewModel
import scan2.ScanSettingsComponent
import app.settings2.ExportMode
import app.settings2.ScanSettingsRepository
import app.settings2.ShareModeRepository
import app.settings2.ShareSettingsRepository
import app.share.ShareComponent
import app.share.usecase.ShareOutputModeUseCase
import app.share.ShareSettingsComponent
import app.source.ValueSource
import app.state.ViewState
import app.theme.ThemeRepository
import app.toggle.ToggleState
import app.ui.handles.ClosableHandle
import app.ui.handles.HandleDefaults
import app.ui.modifier.AttachedNode
import app.ui.modifier.NodeLookups
import app.ui.node.ViewInfo
import app.ui.nodes.AttachableNode
import app.ui.states.FloatStates
import app.user.UserFlowAdapter
import app.user.UserRepository
import com.appsflyer.deeplink.DeepLinkResult
import com.braze.BrazeUser
import com.braze.dispatch.g
import com.braze.enums.Gender
import com.braze.storage.z_2
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Each instance pairs a task number with its payload. Every call to invoke() runs the branch
 * again, so a side-effect branch repeats its effect each time it is invoked.
 */
class DispatchTask(
    val taskNumber: Int,
    val payload: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (taskNumber) {
            25 -> {
                // The payload must be a BitmapDecoder. Its options carry the request settings,
                // which are read through ImageSupport.extra.
                val decoder = payload as BitmapDecoder
                val options = BitmapFactory.Options()
                val request = decoder.options
                // BitmapFactory reports a failed read only as a null result. The wrapper records
                // the underlying exception so that it can be rethrown after each pass.
                val safeSource = FailureTrackingSource((decoder.source as DecodeSource).source())
                val bufferedSource = Sources.buffer(safeSource)

                // Read only the image bounds first.
                options.inJustDecodeBounds = true
                // This pass reads through peek(), so the full decode further down still reads
                // bufferedSource from its start.
                BitmapFactoryInstrumentation.decodeStream(
                    SourceInputStream(2, bufferedSource.peek()),
                    null,
                    options,
                )
                // If the bounds pass hit a read error, that error is rethrown here instead of
                // continuing with empty bounds.
                safeSource.exception?.let { throw it }
                // The flag must be cleared, or the final decode would again return only bounds and
                // no pixels.
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF. Any other MIME
                // type, or a null one, gets no transform.
                val orientation = if (
                    mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif")
                ) {
                    val exif = ExifReader(ExifInputStream(SourceInputStream(2, bufferedSource.peek())))
                    val orientationTag = exif.attributeInt(1, "Orientation")
                    // EXIF orientation values 2, 4, 5 and 7 are the mirrored variants.
                    val isFlipped = orientationTag == 2 || orientationTag == 7 || orientationTag == 4 || orientationTag == 5
                    // Rotation is paired with the flip above. For example, tag 7 gives a flip plus
                    // 90 degrees, and tag 3 gives 180 degrees with no flip.
                    val rotationDegrees = when (exif.attributeInt(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifOrientation(rotationDegrees, isFlipped)
                } else {
                    ExifOrientation.NONE
                }
                val rotation = orientation.rotationDegrees
                val isFlipped = orientation.isFlipped
                // Rethrows a read error raised while the EXIF data was parsed.
                safeSource.exception?.let { throw it }

                options.inMutable = false
                val colorSpace = ImageSupport.extra(request, ImageKeys.COLOR_SPACE) as ColorSpace?
                val context = request.context
                if (colorSpace != null) {
                    options.inPreferredColorSpace = ImageSupport.extra(request, ImageKeys.COLOR_SPACE) as ColorSpace?
                }
                // The cast requires this extra to be present. A null value would fail here.
                options.inPremultiplied = ImageSupport.extra(request, ImageKeys.PREMULTIPLIED) as Boolean

                // A flip or rotation draws the bitmap into a newly created bitmap of the same
                // config. A HARDWARE or null config is therefore replaced with ARGB_8888 first.
                var bitmapConfig = ImageSupport.extra(request, ImageKeys.BITMAP_CONFIG) as Bitmap.Config?
                if ((isFlipped || rotation > 0) && (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE)) {
                    bitmapConfig = Bitmap.Config.ARGB_8888
                }

                val allowRgb565 = ImageSupport.extra(request, ImageKeys.ALLOW_RGB565) as Boolean
                // RGB_565 has no alpha channel, so it is chosen only for JPEG, which carries none.
                if (allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    bitmapConfig = Bitmap.Config.RGB_565
                }
                // A source that decodes to RGBA_F16 keeps that config unless a HARDWARE bitmap was
                // requested.
                val finalConfig = if (
                    options.outConfig == Bitmap.Config.RGBA_F16 &&
                    bitmapConfig != Bitmap.Config.HARDWARE
                ) {
                    Bitmap.Config.RGBA_F16
                } else {
                    bitmapConfig
                }
                options.inPreferredConfig = finalConfig

                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // If the bounds are unknown, meaning zero or negative, the image is decoded at
                // full size with no scaling, as in the else branch.
                if (outWidth > 0 && outHeight > 0) {
                    // The target size is computed for the image as it will look after rotation.
                    // That is why 90 and 270 degrees swap the source width and height.
                    val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scaleMode = request.scale
                    // Target size packed as width in the high and height in the low 32 bits.
                    val dstSize = SizeMath.computeTargetSize(
                        srcWidth,
                        srcHeight,
                        request.size,
                        scaleMode,
                        ImageSupport.extra(request, RequestKeys.MAX_BITMAP_SIZE) as TargetSize,
                    )
                    // Unpacks the high 32 bits as the width and the low 32 bits as the height.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()

                    // highestOneBit keeps each sample ratio a power of two that is at or below the
                    // exact ratio. For example, a 3000x2000 source with a 1000x1000 target gives
                    // ratios 3 and 2, which become 2 and 2.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scaleMode) {
                        ScaleMode.FILL -> min(widthSample, heightSample)
                        ScaleMode.FIT -> max(widthSample, heightSample)
                    }
                    // When upscaling, the integer ratio is 0, and highestOneBit(0) is 0. Clamping
                    // to 1 means no subsampling.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize

                    val sample = sampleSize.toDouble()
                    // This is the scale still needed after sampling. Continuing the example,
                    // 1000/(3000/2) ≈ 0.667 and 1000/(2000/2) = 1.0, so FIT picks 0.667.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scale = when (scaleMode) {
                        ScaleMode.FILL -> max(widthScale, heightScale)
                        ScaleMode.FIT -> min(widthScale, heightScale)
                    }
                    // With inexact precision, the image is never enlarged past its sampled size.
                    if (request.precision == SizePrecision.INEXACT && scale > 1.0) {
                        scale = 1.0
                    }
                    val isUnscaled = scale == 1.0
                    options.inScaled = !isUnscaled
                    if (!isUnscaled) {
                        // Express the remaining scale through the density pair.
                        if (scale > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side
                            // at Int.MAX_VALUE keeps that integer ratio as close to scale as
                            // possible. For scale 0.667, inTargetDensity becomes about 1.43
                            // billion.
                            options.inDensity = (Int.MAX_VALUE / scale).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scale).roundToInt()
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // use() closes the buffered source after this final decode, including when the
                // decode throws.
                var original = bufferedSource.use {
                    BitmapFactoryInstrumentation.decodeStream(
                        SourceInputStream(2, it),
                        null,
                        options,
                    )
                }
                // A read error that happened during the pixel decode takes priority over the null
                // check below.
                safeSource.exception?.let { throw it }
                if (original == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Matching the display density keeps BitmapDrawable from rescaling the decoded
                // pixels again.
                original.density = context.resources.displayMetrics.densityDpi

                // Flip and/or rotate the image if required.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    val centerX = original.width / 2f
                    val centerY = original.height / 2f
                    if (isFlipped) {
                        // The flip is applied before the rotation, both about the image center.
                        // This matches the flipped EXIF cases listed above.
                        matrix.postScale(-1f, 1f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }

                    // Translate the matrix to account for any left/top offset from rotation/flipping.
                    val temp = RectF(
                        0f,
                        0f,
                        original.width.toFloat(),
                        original.height.toFloat(),
                    )
                    // Rotating about the center can push the bounds to negative coordinates. For
                    // example, a 400x200 image rotated 90 degrees maps to x 100..300 and y
                    // -100..300. Translating by (-100, 100) moves it to 0..200 and 0..400.
                    matrix.mapRect(temp)
                    val left = temp.left
                    if (left != 0.0f || temp.top != 0.0f) {
                        matrix.postTranslate(-left, -temp.top)
                    }
                    // For 90 and 270 degrees the output swaps width and height, which matches the
                    // translated bounds.
                    val newBitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(
                            original.width,
                            original.height,
                            original.config ?: Bitmap.Config.ARGB_8888,
                        )
                    } else {
                        Bitmap.createBitmap(
                            original.height,
                            original.width,
                            original.config ?: Bitmap.Config.ARGB_8888,
                        )
                    }
                    Canvas(newBitmap).drawBitmap(original, matrix, BitmapPaints.DEFAULT)
                    // The untransformed bitmap's pixels are freed right away. From this point only
                    // newBitmap is used.
                    original.recycle()
                    original = newBitmap
                }
                val image = ImageSupport.asImage(BitmapDrawable(context.resources, original))
                // The flag is true whenever the result is below full resolution, either because it
                // was subsampled or because it was scaled.
                DecodedImage(
                    image,
                    options.inSampleSize > 1 || options.inScaled,
                )
            }
            // Formats the denied permission into a message string. No exception is thrown here.
            0 -> "Permission denied: ${(payload as PermissionDeniedException).permission}"
            1 -> MappedFlow(((payload as ScanSettingsComponent).scanSettingsSource as ScanSettingsRepository).settingsFlow, 12)
            2 -> DefaultInAppMessageViewWrapper.b(payload as DefaultInAppMessageViewWrapper)
            3 -> "Storing user info to secure storage"
            4 -> {
                val useCase = (payload as ShareComponent).outputModeUseCase as ShareOutputModeUseCase
                val data = (useCase.modeRepository as ShareModeRepository).dataStore.data
                val mapped = MappedFlow(data, 16)
                val authState = (useCase.userRepository as UserRepository).authState
                val step = CombineStep(3, null, 4)
                val combined = CombinedFlow(mapped, authState, step, 8)
                // Combines the mapped share-mode data with the auth state. Flows.distinct then
                // drops repeated values.
                Flows.distinct(WrappedFlow(combined, 1))
            }
            5 -> "Setting app export mode to ${payload as ExportMode}"
            6 -> {
                val data = ((payload as ShareSettingsComponent).settingsRepository as ShareSettingsRepository).dataStore.data
                TaggedFlow(17, MappedFlow(data, 17))
            }
            7 -> {
                // The handle is released only when one is set. A null handle leaves nothing to do.
                val handle = (payload as ListEntryOptions).handle
                if (handle != null) {
                    EntryHandles.release(handle)
                }
                Unit
            }
            8 -> payload as ValueSource
            9 -> {
                val state = payload as ToggleState
                // Passes the inverse of the current checked value to the change callback. The
                // state itself is not set here.
                state.onCheckedChange(!state.checked)
                Unit
            }
            10 -> ErrorStateWrapper(payload as ErrorState)
            11 -> UserFlowAdapter(payload as ReadOnlyFlow, 1)
            12 -> payload as ColorRef
            13 -> (payload as ValueHolder).current()
            14 -> ViewRequest(payload as ViewState, 0.0f)
            15 -> PackedSize((payload as SizeProvider).packedSize())
            // completed is converted to Float first so the result is fractional. For example, 3 of
            // 4 gives 0.75 rather than 0. A total of zero yields NaN or Infinity instead of
            // throwing.
            16 -> (payload as MigrationInProgress).let { it.completed.toFloat() / it.total }
            17 -> BrazeUser.r(payload as Gender)
            18 -> mapOf(payload as Pair<*, *>)
            19 -> {
                val context = (payload as ImageLoaderConfig).context as Context
                // The cache is sized at 20% of the app memory class, or 15% on a low-RAM device.
                // If a lookup fails, its exception is swallowed and the default stays.
                var percent = 0.2
                try {
                    if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Guards the percent range before it is used to size the cache.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val weakCache = WeakEntryCache()
                // 256 MB is used when the memory class cannot be read.
                var memoryClassMb = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    // Apps whose manifest requests a large heap are sized from largeMemoryClass
                    // instead.
                    memoryClassMb = if (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                }
                // The size is in bytes. For example, 0.2 × 256 × 1048576 is about 53.7 million.
                // The same weak cache instance goes to both the strong cache and the combined
                // cache.
                val strongCache = StrongEntryCache((percent * (memoryClassMb * 1048576L)).toLong(), weakCache)
                EntryMemoryCache(strongCache, weakCache)
            }
            20 -> (payload as DeepLinkResult).let { deepLinkResult ->
                val status = deepLinkResult.status
                val error = deepLinkResult.error
                "DeepLink status $status (error=$error)"
            }
            21 -> (payload as RateThisAppViewModel).let { viewModel ->
                val theme = ReadOnlyFlow((viewModel.themeRepository as ThemeRepository).appTheme)
                CombinedFlow(theme, viewModel.shouldShow, RatePromptCombiner(viewModel, null), 8)
            }
            22 -> (payload as ViewInfo).registerEvent()
            23 -> {
                (payload as ClosableHandle).close()
                Unit
            }
            24 -> (payload as RemoteAction).let { remoteAction ->
                val pendingIntent = remoteAction.actionIntent
                // From UPSIDE_DOWN_CAKE on, the intent is sent with an options bundle built from
                // ActivityOptions.makeBasic() through ActivityOptionsHelper. Older versions send
                // it with no options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        pendingIntent.send(
                            ActivityOptionsHelper.allowBackgroundActivityStart(ActivityOptions.makeBasic()).toBundle(),
                        )
                    } catch (e: PendingIntent.CanceledException) {
                        // A cancelled intent is only logged, and the branch still returns Unit.
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                } else {
                    try {
                        pendingIntent.send()
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                    }
                }
                Unit
            }
            // A null payload is not equal to 0.0f, so it maps to NON_ZERO.
            26 -> if (payload as Float? == 0.0f) {
                FloatStates.ZERO
            } else {
                FloatStates.NON_ZERO
            }
            27 -> {
                val node: AttachableNode = payload as AttachedNode
                // A lookup is done only for an attached node. Otherwise HandleDefaults.NONE is
                // returned.
                if (node.isAttached) NodeLookups.locate(node) else HandleDefaults.NONE
            }
            28 -> g.a(payload as z_2)
            else -> (payload as MultiSelectorState).let { state ->
                List(state.optionCount) { index ->
                    val start = state.fromColor
                    val end = state.toColor
                    // x is how far the animated selection index is from this option, capped at 1.
                    // For example, at 1.3 option 1 gets blend amount 0.7, and option 3 gets 0.
                    val x = abs((state.indexAnimatable.currentValue() as Number).toFloat() - index)
                    val fraction = if (x > 1f) 1f else x
                    PackedColor(PackedColors.blend(1f - fraction, start, end))
                }
            }
        }
    }
}
