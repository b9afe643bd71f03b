/*
 * Maps each ez-vcard Telephone it receives to its text value, as a java.util.function.Function.
 */
package app.vcf.files;

import ezvcard.property.Telephone;

import java.util.function.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TelephoneTextMapper implements Function
{
    @Override
    public final Object apply(Object it)
    {
        Telephone telephone = (Telephone) it;

        String text = telephone.getText();
        // Throws if getText returns null instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
        return text;
    }
}
