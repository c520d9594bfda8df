/*
 * A single two-argument function object whose branch is fixed by kind at construction. Kinds 0 to
 * 4 draw one icon each through the composer. Kinds 5 and 6 are fold steps over coroutine context
 * elements. Kinds 7 to 28, and any other kind through the final branch, turn text, geometry and
 * locale values into plain saveable forms, often handing nested values to Savers.save with the
 * same SaverScope. Callers must pass argument types that match the kind, or the casts throw
 * ClassCastException.
 */
package app.webview

import app.animation.AnimationHolder
import app.collections.CollectionUtils2
import app.geometry.Offset
import app.graphics.Color
import app.graphics.Shadow
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.saveable.SaverScope
import app.di2.AnnotatedString
import app.text.AnnotationRange
import app.text.AnnotationType
import app.text.ClickableLink
import app.text.ParagraphStyle
import app.text.Savers
import app.text.SpanStyle
import app.text.StringAnnotation
import app.di2.TextRange
import app.text.UrlAnnotation
import app.text.UrlLink
import app.text.VerbatimTtsAnnotation
import app.text.font.FontStyle
import app.text.font.FontSynthesis
import app.text.font.FontWeight
import app.text.intl.Locale
import app.text.intl.LocaleList
import app.text.style.StyleAlign
import app.text.style.StyleBreak
import app.text.style.StyleDirection
import app.text.style.StyleMask
import app.text.style.StyleShift
import app.text.style.TextGeometricTransform
import app.text.style.TextIndent
import app.theme.IconColors
import app.ui.IconComposable
import app.unit.TextUnit
import app.unit.TextUnitType
import app.util.ComposeIconResource
import kotlin.coroutines.CoroutineContext

/**
 * Shared lambda selected by [kind]: icon content, coroutine context folding and text state savers.
 */
class ComposeLambda(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * The branch is chosen on every call from the fixed kind, and any kind not listed, including
     * negatives and values above 28, reaches the final Locale branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val i = p2 as Int
            // This is (i and 3) != 2, because the infix and binds tighter than !=. For example i =
            // 2 gives false and i = 3 gives true, while bit 0 of i is passed on separately.
            val shouldSkip = i and 3 != 2
            val skipCompositionRequested = i and 1
            val realizedComposer = composer as ComposerImpl
            // When the composer agrees to execute, the painter is loaded and drawn with a null
            // description and the shared tint; otherwise skipToGroupEnd is called and nothing is
            // drawn.
            if (realizedComposer.shouldExecute(skipCompositionRequested, shouldSkip)) {
                val painter = ComposeIconResource.painterResource(2131165496, 0, realizedComposer)

                IconComposable.icon(painter, null, null, IconColors.tint, realizedComposer, 3128, 4)
            } else {
                realizedComposer.skipToGroupEnd()
            }
            Unit
            
        }
        // Kinds 1 to 4 repeat kind 0 step for step and differ only in the painter resource id they
        // load.
        1 -> {
            val composer = p1 as Composer
            val i = p2 as Int
            val shouldSkip = i and 3 != 2
            val skipCompositionRequested = i and 1
            val realizedComposer = composer as ComposerImpl
            if (realizedComposer.shouldExecute(skipCompositionRequested, shouldSkip)) {
                val painter = ComposeIconResource.painterResource(2131165498, 0, realizedComposer)

                IconComposable.icon(painter, null, null, IconColors.tint, realizedComposer, 3128, 4)
            } else {
                realizedComposer.skipToGroupEnd()
            }
            Unit
            
        }
        2 -> {
            val composer = p1 as Composer
            val i = p2 as Int
            val shouldSkip = i and 3 != 2
            val skipCompositionRequested = i and 1
            val realizedComposer = composer as ComposerImpl
            if (realizedComposer.shouldExecute(skipCompositionRequested, shouldSkip)) {
                val painter = ComposeIconResource.painterResource(2131165499, 0, realizedComposer)

                IconComposable.icon(painter, null, null, IconColors.tint, realizedComposer, 3128, 4)
            } else {
                realizedComposer.skipToGroupEnd()
            }
            Unit
            
        }
        3 -> {
            val composer = p1 as Composer
            val i = p2 as Int
            val shouldSkip = i and 3 != 2
            val skipCompositionRequested = i and 1
            val realizedComposer = composer as ComposerImpl
            if (realizedComposer.shouldExecute(skipCompositionRequested, shouldSkip)) {
                val painter = ComposeIconResource.painterResource(2131165497, 0, realizedComposer)

                IconComposable.icon(painter, null, null, IconColors.tint, realizedComposer, 3128, 4)
            } else {
                realizedComposer.skipToGroupEnd()
            }
            Unit
            
        }
        4 -> {
            val composer = p1 as Composer
            val i = p2 as Int
            val shouldSkip = i and 3 != 2
            val skipCompositionRequested = i and 1
            val realizedComposer = composer as ComposerImpl
            if (realizedComposer.shouldExecute(skipCompositionRequested, shouldSkip)) {
                val painter = ComposeIconResource.painterResource(2131165500, 0, realizedComposer)

                IconComposable.icon(painter, null, null, IconColors.tint, realizedComposer, 3128, 4)
            } else {
                realizedComposer.skipToGroupEnd()
            }
            Unit
            
        }
        5 -> {
            val acc = p1 as String
            val element = p2 as CoroutineContext.Element
            // Joins element strings with a comma and space, and an empty accumulator adds no
            // separator. Folding elements A and B from "" gives "A" and then "A, B".
            if (acc.length == 0) element.toString() else acc + ", " + element
        }
        6 -> {
            val context = p1 as CoroutineContext
            val element = p2 as CoroutineContext.Element
            // Adding a single element folds it into the context, keeping the interceptor last
            context + element
        }
        7 -> {
            val scope = p1 as SaverScope
            (p2 as AnimationHolder).animation.currentValue() as Float
        }
        8 -> {
            val scope = p1 as SaverScope
            val annotatedString = p2 as AnnotatedString
            // Saves an AnnotatedString as a two-element list: the raw text first, then its
            // annotation list run through AnnotationRangeListSaver.
            CollectionUtils2.listOf(
                annotatedString.text,
                Savers.save(annotatedString.annotations, Savers.AnnotationRangeListSaver, scope)
            )
        }
        // Kinds 9, 12, 14 and 18 to 22 each reduce a wrapper to the single value it holds.
        9 -> {
            val scope = p1 as SaverScope
            (p2 as StyleMask).value
        }
        10 -> {
            val scope = p1 as SaverScope
            val transform = p2 as TextGeometricTransform
            // Saved order is scaleX then skewX, and a restorer must read the same positions.
            CollectionUtils2.listOf(transform.scaleX, transform.skewX)
        }
        11 -> {
            val scope = p1 as SaverScope
            val indent = p2 as TextIndent
            val textUnitSaver = Savers.TextUnitSaver
            // firstLine and restLine are each rewrapped as TextUnit and saved with TextUnitSaver,
            // giving a two-element list in that order.
            CollectionUtils2.listOf(
                Savers.save(TextUnit(indent.firstLine), textUnitSaver, scope),
                Savers.save(TextUnit(indent.restLine), textUnitSaver, scope)
            )
        }
        12 -> {
            val scope = p1 as SaverScope
            (p2 as FontWeight).weight
        }
        13 -> {
            val scope = p1 as SaverScope
            val link = p2 as UrlLink
            CollectionUtils2.listOf(link.url, Savers.save(link.styles, Savers.TextLinkStylesSaver, scope))
        }
        14 -> {
            val scope = p1 as SaverScope
            (p2 as StyleShift).value
        }
        15 -> {
            val scope = p1 as SaverScope
            val list = p2 as List<*>
            // Each element is cast to AnnotationRange and saved with AnnotationRangeSaver, so the
            // result keeps the input's size and order. An empty list gives an empty list, and any
            // other element type throws on the cast.
            val saved = ArrayList<Any?>(list.size)
            val size = list.size
            for (i in 0 until size) {
                saved.add(Savers.save(list[i] as AnnotationRange, Savers.AnnotationRangeSaver, scope))
            }
            saved
        }
        16 -> {
            val scope = p1 as SaverScope
            val range = p2 as TextRange
            // Splits the packed Long into its high and low 32 bits. For example packed = (3L shl
            // 32) or 7 saves [3, 7].
            CollectionUtils2.listOf((range.packed shr 32).toInt(), (range.packed and 0xffffffffL).toInt())
        }
        17 -> {
            val scope = p1 as SaverScope
            val shadow = p2 as Shadow
            // Color and offset are rewrapped and saved with their own savers, while blurRadius is
            // stored as is, giving a three-element list.
            CollectionUtils2.listOf(
                Savers.save(Color(shadow.color), Savers.ColorSaver, scope),
                Savers.save(Offset(shadow.offset), Savers.OffsetSaver, scope),
                shadow.blurRadius
            )
        }
        18 -> {
            val scope = p1 as SaverScope
            (p2 as StyleAlign).value
        }
        19 -> {
            val scope = p1 as SaverScope
            (p2 as StyleDirection).value
        }
        20 -> {
            val scope = p1 as SaverScope
            (p2 as StyleBreak).value
        }
        21 -> {
            val scope = p1 as SaverScope
            (p2 as FontStyle).value
        }
        22 -> {
            val scope = p1 as SaverScope
            (p2 as FontSynthesis).value
        }
        23 -> {
            val scope = p1 as SaverScope
            val textUnit = p2 as TextUnit?
            val unspecified = TextUnit.Unspecified
            // A TextUnit equal to TextUnit.Unspecified is saved as false. Any other value becomes
            // [its value, its type saved with TextUnitTypeSaver].
            if (if (textUnit == null) false else TextUnit.areEqual(textUnit.packed, unspecified)) {
                false
            } else {
                CollectionUtils2.listOf(
                    TextUnit.value(textUnit!!.packed),
                    Savers.save(TextUnitType(TextUnit.type(textUnit.packed)), Savers.TextUnitTypeSaver, scope)
                )
            }
        }
        24 -> {
            val scope = p1 as SaverScope
            val link = p2 as ClickableLink
            CollectionUtils2.listOf(link.tag, Savers.save(link.styles, Savers.TextLinkStylesSaver, scope))
        }
        25 -> {
            val scope = p1 as SaverScope
            val type = (p2 as TextUnitType).packed
            // Type values equal to the first constant save as 0 and those equal to the second as
            // 1. Every other type saves as false.
            if (TextUnitType.areEqual(type, 8589934592L)) {
                0
            } else if (TextUnitType.areEqual(type, 4294967296L)) {
                1
            } else {
                false
            }
        }
        26 -> {
            val scope = p1 as SaverScope
            // An offset equal to the constant below is saved as false. Any other offset becomes
            // two Floats, rebuilt by reading the high and low 32 bits of packed as IEEE float
            // bits, high half first.
            val offset = p2 as Offset?
            if (if (offset == null) false else Offset.areEqual(offset.packed, 9205357640488583168L)) {
                false
            } else {
                CollectionUtils2.listOf(
                    Float.fromBits((offset!!.packed shr 32).toInt()),
                    Float.fromBits((offset.packed and 0xffffffffL).toInt())
                )
            }
        }
        27 -> {
            val scope = p1 as SaverScope
            val range = p2 as AnnotationRange
            val item = range.item
            // The annotation kind is chosen by the item's runtime class, with the first match
            // winning in the listed order. An item of none of these classes and not a
            // StringAnnotation throws UnsupportedOperationException.
            val type = when (item) {
                is ParagraphStyle -> AnnotationType.Paragraph
                is SpanStyle -> AnnotationType.Span
                is VerbatimTtsAnnotation -> AnnotationType.VerbatimTts
                is UrlAnnotation -> AnnotationType.Url
                is UrlLink -> AnnotationType.Link
                is ClickableLink -> AnnotationType.Clickable
                else -> {
                    if (item !is StringAnnotation) {
                        throw UnsupportedOperationException()
                    }
                    AnnotationType.String
                }
            }
            // Each type is saved with its matching saver, except String, which stores the
            // annotation's raw value.
            val saved: Any? = when (type) {
                AnnotationType.Paragraph ->
                    Savers.save(item as ParagraphStyle, Savers.ParagraphStyleSaver, scope)
                AnnotationType.Span ->
                    Savers.save(item as SpanStyle, Savers.SpanStyleSaver, scope)
                AnnotationType.VerbatimTts ->
                    Savers.save(item as VerbatimTtsAnnotation, Savers.VerbatimTtsAnnotationSaver, scope)
                AnnotationType.Url ->
                    Savers.save(item as UrlAnnotation, Savers.UrlAnnotationSaver, scope)
                AnnotationType.Link ->
                    Savers.save(item as UrlLink, Savers.LinkSaver, scope)
                AnnotationType.Clickable ->
                    Savers.save(item as ClickableLink, Savers.ClickableSaver, scope)
                AnnotationType.String ->
                    (item as StringAnnotation).value
            }
            // Saves a five-element list of [type, saved item, start, end, tag], and restoring
            // depends on these positions.
            CollectionUtils2.listOf(type, saved, range.start, range.end, range.tag)
        }
        28 -> {
            val scope = p1 as SaverScope
            val locales = (p2 as LocaleList).localeList
            // Each locale is saved with LocaleSaver in list order, and an empty list saves as an
            // empty list.
            val saved = ArrayList<Any?>(locales.size)
            val size = locales.size
            for (i in 0 until size) {
                saved.add(Savers.save(locales[i] as Locale, Savers.LocaleSaver, scope))
            }
            saved
        }
        else -> {
            // Saves a Locale as the language tag of its platform locale. It is reached by every
            // kind not matched above.
            val scope = p1 as SaverScope
            (p2 as Locale).platformLocale.toLanguageTag()
        }
    }
}
