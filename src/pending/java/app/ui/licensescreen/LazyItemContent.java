/*
 * Renders one row of the lazy license list. The list calls o with boxed arguments, and o unboxes
 * them into invoke. invoke reads the item at the index, builds or reuses a click handler depending
 * on selectable, picks a card by item subtype and adds a medium spacer. LicenseListContent
 * supplies the list, selection, flag and callback, which are shared by every row of one instance.
 */
package app.ui.licensescreen;

import app.compose.ComposeBridge;

import activation.LicenseViewModel;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;

import java.util.List;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.ComposerKt;

import r2.d_2;

import theme.AppTheme;

import kotlin.jvm.functions.Function1;

/**
 * Draws the list row at one index: a card chosen by item type, then a vertical spacer. Captured
 * values are fixed per instance.
 */
public final class LazyItemContent implements kotlin.jvm.functions.Function4 {
    /**
     * items is indexed directly by the row index, and selected is compared with each item by
     * equality.
     */
    public final List items;
    public final LicenseViewModel.ActivableLicenseItem selected;
    public final boolean selectable;
    public final Function1 onSelect;

    public LazyItemContent(List items, LicenseViewModel.ActivableLicenseItem selected, boolean selectable,
            Function1 onSelect) {
        this.items = items;
        this.selected = selected;
        this.selectable = selectable;
        this.onSelect = onSelect;
    }

    /**
     * itemScope's change group is bits 1-3 and index's is bits 4-6; groups the caller left at zero
     * are filled by comparison.
     */
    public final void invoke(d_2 itemScope, int index, androidx.compose.runtime.Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when itemScope and index both read unchanged and bit 0 is clear: 146 = 0x92 =
        // 2+16+128.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list, whose count LicenseListContent set to the list's
            // size.
            LicenseViewModel.ActivableLicenseItem item = (LicenseViewModel.ActivableLicenseItem) items.get(index);
            // This outer group wraps the handler, the card and the spacer for the row and is
            // closed after the spacer.
            composer.startReplaceGroup(1494023768);
            // The row is marked selected when selected equals this item.
            boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(selected, item);
            kotlin.jvm.functions.Function0 onClick;
            if (selectable) {
                composer.startReplaceGroup(1494115124);
                // The handler is rebuilt when onSelect or the item changes, so clicks never report
                // a stale item.
                boolean invalid = composer.changed(onSelect) | composer.E(item);
                Object cached = composer.rememberedValue();
                if (invalid || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // ItemSelectAction holds onSelect and this row's item, so a click reports
                    // exactly this item.
                    cached = new ItemSelectAction(onSelect, item);
                    composer.updateRememberedValue(cached);
                }
                onClick = (kotlin.jvm.functions.Function0) cached;
                composer.endReplaceGroup();
            } else {
                // Items can't be picked while not selectable
                composer.startReplaceGroup(1494187726);
                // Distinct group keys stop the no-op handler and ItemSelectAction from sharing a
                // slot when selectable flips.
                Object cached = composer.rememberedValue();
                if (cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // NoOpAction.INSTANCE is stored once and then read back from the slot on later
                    // runs of this branch.
                    cached = NoOpAction.INSTANCE;
                    composer.updateRememberedValue(cached);
                }
                onClick = (kotlin.jvm.functions.Function0) cached;
                composer.endReplaceGroup();
            }
            if (item instanceof LicenseViewModel.ActivableLicenseItem.CompanySelection) {
                composer.startReplaceGroup(48204317);
                // defaults 8 marks the modifier as defaulted, matching bit 3 in CompanyCard, so
                // the null modifier is replaced with Modifier.Companion.
                ActivateLicenseScreenKt.access$CompanyCard(
                        ((LicenseViewModel.ActivableLicenseItem.CompanySelection) item).getName(), onClick, isSelected,
                        null, composer, 0, 8);
                composer.endReplaceGroup();
            } else if (item instanceof LicenseViewModel.ActivableLicenseItem.SiteSelection) {
                composer.startReplaceGroup(48211258);
                // SiteCard gets the same defaults value 8 and null modifier as CompanyCard.
                ActivateLicenseScreenKt.access$SiteCard(
                        ((LicenseViewModel.ActivableLicenseItem.SiteSelection) item).getName(), onClick, isSelected,
                        null, composer, 0, 8);
                composer.endReplaceGroup();
            } else {
                // An item of any other subtype throws NoWhenBranchMatchedException, with no card and
                // no spacer.
                if (!(item instanceof LicenseViewModel.ActivableLicenseItem.LicenseItem)) {
                    composer.startReplaceGroup(48202168);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
                }
                composer.startReplaceGroup(48218336);
                LicenseViewModel.ActivableLicenseItem.LicenseItem license =
                        (LicenseViewModel.ActivableLicenseItem.LicenseItem) item;
                // defaults 64 (0x40) marks LicenseCard's modifier as defaulted; the seat counts go
                // total first, as LicenseCard expects.
                ActivateLicenseScreenKt.access$LicenseCard(license.getName(), license.getId(), license.getTotalSeats(),
                        license.getUsedSeats(), onClick, isSelected, null, composer, 0, 64);
                composer.endReplaceGroup();
            }
            // A spacer follows every card, including the last.
            SpacerKt.Spacer(ComposeBridge.height(Modifier.Companion, AppTheme.INSTANCE.getSpacing(composer, AppTheme.$stable).getMedium()),
                    composer, 0);
            // Closes the outer row group opened before the handler, so the spacer sits inside it.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // A skipped row keeps the card and spacer from its last run.
        composer.skipToGroupEnd();
    }

    @Override
    public Object o(Object itemScope, Object index, Object composer, Object changed) {
        // The index and flags are unboxed through Number, so any Number type is accepted and a
        // non-Number raises ClassCastException.
        invoke((d_2) itemScope, ((Number) index).intValue(), (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
