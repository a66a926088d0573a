/*
 * Holds text layout parameters read from a platform PrecomputedText.Params so that measurement
 * configurations can be compared. The Params constructor reads the paint, text direction, break
 * strategy and hyphenation frequency once and stores them next to the platform object.
 * isSameLayoutConfig compares every stored setting except direction, and equals adds a direction
 * check on top of it. hashCode and toString read the stored paint each time they are called, so
 * both reflect the paint's state at call time.
 */
package text.compat;

import android.graphics.Typeface;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import util.HashCodes;

public abstract class PrecomputedSpannable implements Spannable {
    public static final class Params {
        public final int breakStrategy;
        public final int hyphenationFrequency;
        /**
         * The platform object that the other fields were read from.
         */
        public final PrecomputedText.Params params;
        public final TextDirectionHeuristic textDirection;
        public final TextPaint textPaint;

        public Params(PrecomputedText.Params params) {
            // Each value is read once here; the getters below return these stored fields rather
            // than querying the platform object again.
            this.textPaint = params.getTextPaint();
            this.textDirection = params.getTextDirection();
            this.breakStrategy = params.getBreakStrategy();
            this.hyphenationFrequency = params.getHyphenationFrequency();
            this.params = params;
        }

        // Compares every attribute that affects layout, except the text direction.
        public boolean isSameLayoutConfig(Params params) {
            // Returns false at the first mismatch, checking the two integer settings before any
            // paint attribute.
            int breakStrategy2 = this.breakStrategy;
            int breakStrategy3 = params.getBreakStrategy();
            if (breakStrategy2 != breakStrategy3) {
                return false;
            }
            int hyphenationFrequency2 = this.hyphenationFrequency;
            int hyphenationFrequency3 = params.getHyphenationFrequency();
            if (hyphenationFrequency2 != hyphenationFrequency3) {
                return false;
            }
            TextPaint textPaint2 = this.textPaint;
            // Floats are compared with !=, so NaN never matches NaN and 0.0f matches -0.0f; a text
            // size of 14.0f equals 14.0f but not 14.000001f.
            float textSize = textPaint2.getTextSize();
            float textSize2 = params.getTextPaint().getTextSize();
            if (textSize != textSize2) {
                return false;
            }
            float textScaleX = this.textPaint.getTextScaleX();
            float textScaleX2 = params.getTextPaint().getTextScaleX();
            if (textScaleX != textScaleX2) {
                return false;
            }
            float textSkewX = this.textPaint.getTextSkewX();
            float textSkewX2 = params.getTextPaint().getTextSkewX();
            if (textSkewX != textSkewX2) {
                return false;
            }
            float letterSpacing = this.textPaint.getLetterSpacing();
            float letterSpacing2 = params.getTextPaint().getLetterSpacing();
            if (letterSpacing != letterSpacing2) {
                return false;
            }
            String fontFeatureSettings = this.textPaint.getFontFeatureSettings();
            String fontFeatureSettings2 = params.getTextPaint().getFontFeatureSettings();
            // TextUtils.equals treats two null strings as equal, so two paints without font
            // feature settings match.
            if (!TextUtils.equals(fontFeatureSettings, fontFeatureSettings2)) {
                return false;
            }
            int flags = this.textPaint.getFlags();
            int flags2 = params.getTextPaint().getFlags();
            if (flags != flags2) {
                return false;
            }
            // This side's locale list is dereferenced without a null check, so its paint must
            // return a non-null LocaleList; the other side may be null and simply fails equals.
            LocaleList textLocales = this.textPaint.getTextLocales();
            LocaleList textLocales2 = params.getTextPaint().getTextLocales();
            if (!textLocales.equals(textLocales2)) {
                return false;
            }
            Typeface typeface = this.textPaint.getTypeface();
            // A null typeface matches only another null typeface; otherwise Typeface.equals
            // decides.
            if (typeface == null) {
                if (params.getTextPaint().getTypeface() != null) {
                    return false;
                }
            } else if (!typeface.equals(params.getTextPaint().getTypeface())) {
                return false;
            }
            return true;
        }

        public int getBreakStrategy() {
            return this.breakStrategy;
        }

        public int getHyphenationFrequency() {
            return this.hyphenationFrequency;
        }

        public TextDirectionHeuristic getTextDirection() {
            return this.textDirection;
        }

        public TextPaint getTextPaint() {
            return this.textPaint;
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Params)) {
                return false;
            }
            Params cast = (Params) object;
            if (!isSameLayoutConfig(cast)) {
                return false;
            }
            // Direction is compared by identity, so two heuristics match only when they are the
            // same object.
            return this.textDirection == cast.getTextDirection();
        }

        @Override
        public int hashCode() {
            // Hashes every attribute equals compares except font feature settings, so equal Params
            // always give equal hashes. Leaving that attribute out only makes hash collisions more
            // likely.
            return HashCodes.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(),
                    this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(),
                    this.textPaint.getTextLocales(), this.textPaint.getTypeface(),
                    this.textDirection, this.breakStrategy,
                    this.hyphenationFrequency);
        }

        @Override
        public String toString() {
            // The output also shows elegantTextHeight and font variation settings, which equals
            // does not compare, so two equal Params can print differently.
            StringBuilder string = new StringBuilder();
            string.append("{");
            string.append("textSize=");
            string.append(this.textPaint.getTextSize());
            string.append(", textScaleX=");
            string.append(this.textPaint.getTextScaleX());
            string.append(", textSkewX=");
            string.append(this.textPaint.getTextSkewX());
            string.append(", letterSpacing=");
            string.append(this.textPaint.getLetterSpacing());
            string.append(", elegantTextHeight=");
            string.append(this.textPaint.isElegantTextHeight());
            string.append(", textLocale=");
            string.append(this.textPaint.getTextLocales());
            string.append(", typeface=");
            string.append(this.textPaint.getTypeface());
            string.append(", variationSettings=");
            string.append(this.textPaint.getFontVariationSettings());
            string.append(", textDir=");
            string.append(this.textDirection);
            string.append(", breakStrategy=");
            string.append(this.breakStrategy);
            string.append(", hyphenationFrequency=");
            string.append(this.hyphenationFrequency);
            string.append("}");
            return string.toString();
        }
    }
}
