/*
 * selected starts false; the adapter reads both fields on every bind.
 */
package model;

import ezvcard.VCard;

/** One card of the viewed .vcf file and whether it is chosen for import. */
public final class ContactItem {
    public VCard vCard;
    public boolean selected;
}
