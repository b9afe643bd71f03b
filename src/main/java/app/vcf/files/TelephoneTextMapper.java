package app.vcf.files;

import ezvcard.property.Telephone;

import app.utils.Transformer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a Telephone to its text for joining.
 */
public final class TelephoneTextMapper implements Transformer
{
    @Override
    public final Object apply(Object it)
    {
        Telephone telephone = (Telephone) it;

        String text = telephone.getText();
        // Throws NullPointerException when getText() returns null, so callers need to catch it.
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        return text;
    }
}
