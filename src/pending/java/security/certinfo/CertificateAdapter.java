/*
 * Shows an X.509 certificate as a RecyclerView list of header rows and label/value rows. The
 * constructor runs buildItems() once, which reads the certificate section by section into
 * CertificateField entries. Each entry's layout code (1 for label and value, 2 for header) doubles
 * as the view type, so onCreateViewHolder() picks the row shape and bindItem() fills it. Hex,
 * bit-string and alternative-name helpers turn certificate fields into display text, and empty
 * values drop their rows.
 */
package security.certinfo;

import com.quanorix.app.endpointsecurity.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import enrollment3.CertificateFragment;

import app.overlay.DateTimeUtils;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.utilities.StringUtils;

import com.quanorix.logger.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {
    /**
     * Untyped list of CertificateField, fixed after construction. Its order is the display order.
     */
    public ArrayList items;

    public CertificateAdapter(X509Certificate cert) {
        this.items = buildItems(cert);
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on so the holder can switch header rows to the single-line view.
        return new CertificateViewHolder((LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.certificate_item_layout_id, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((CertificateField) this.items.get(position)).getLayout();
    }

    // Header rows (layout 2) are always added; value rows are skipped when empty
    public final void addItem(ArrayList items, int type, CharSequence value, int layout) {
        if (layout != 2 && StringUtils.isNullOrEmpty((CharSequence) value)) {
            return;
        }
        // The value is cast to String, so a non-String CharSequence would throw
        // ClassCastException.
        items.add(new CertificateField(type, (String) value, layout));
    }

    public final String bytesToHex(byte[] bytes, String separator) {
        if (bytes != null) {
            // Drops one leading zero byte, the sign byte that BigInteger.toByteArray() adds when
            // the top bit is set. For example, serial 0x80 gives [0x00, 0x80] and prints "80". A
            // zero serial gives [0x00], which trims to empty and yields "", so its row is skipped.
            // Non-null input needs at least one byte, which toByteArray() always returns.
            if (bytes[0] == 0) {
                byte[] trimmed = new byte[bytes.length - 1];
                System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
                bytes = trimmed;
            }
        }
        return hexNotation(bytes, separator);
    }

    /**
     * Every byte as two hex digits, with nothing removed.
     */
    public static String hexNotation(byte[] bytes, String separator) {
        // The separator goes before every byte but the first, so [0x0A, 0xFF] with ":" gives
        // "0A:FF". A negative byte prints as its unsigned value, and null gives "".
        StringBuilder builder = new StringBuilder();
        if (bytes != null) {
            String separatorFirst = "";
            for (byte currByte : bytes) {
                builder.append(separatorFirst);
                builder.append(String.format("%02X", Byte.valueOf(currByte)));
                separatorFirst = separator;
            }
        }
        return builder.toString();
    }

    public final ArrayList buildItems(X509Certificate cert) {
        ArrayList items = new ArrayList();
        // Rows are added in display order: subject, issuer, validity, fingerprints. Any throwable
        // stops further rows but keeps those already added, and is only logged.
        try {
            // Header values are null, and addItem() keeps header rows regardless.
            addItem(items, R.string.subjectHeader, null, 2);
            addItem(items, R.string.nameLabel, cert.getSubjectX500Principal().getName(), 1);
            addItem(items, R.string.serialNumberLabel, bytesToHex(cert.getSerialNumber().toByteArray(), ":"), 1);
            // A missing unique ID becomes "", which addItem() drops.
            addItem(items, R.string.uniqueIdLabel, cert.getSubjectUniqueID() == null ? "" : bitsToString(cert.getSubjectUniqueID()), 1);
            addItem(items, R.string.alternativeNamesLabel, joinAltNames(cert.getSubjectAlternativeNames()), 1);
            addItem(items, R.string.issuerHeader, null, 2);
            addItem(items, R.string.nameLabel, cert.getIssuerX500Principal().getName(), 1);
            addItem(items, R.string.alternativeNamesLabel, joinAltNames(cert.getIssuerAlternativeNames()), 1);
            addItem(items, R.string.uniqueIdLabel, cert.getIssuerUniqueID() != null ? bitsToString(cert.getIssuerUniqueID()) : "", 1);
            addItem(items, R.string.validityHeader, null, 2);
            addItem(items, R.string.notAfterLabel, DateTimeUtils.formatRelativeShortDate(cert.getNotAfter().getTime()), 1);
            addItem(items, R.string.notBeforeLabel, DateTimeUtils.formatRelativeShortDate(cert.getNotBefore().getTime()), 1);
            addItem(items, R.string.fingerprintsHeader, null, 2);
            // Fingerprints hash the certificate's DER encoding and print the bytes separated by
            // spaces.
            addItem(items, R.string.sha1FingerprintLabel, fingerprint(cert, "SHA-1"), 1);
            addItem(items, R.string.sha256FingerprintLabel, fingerprint(cert, "SHA-256"), 1);
        } catch (Throwable th) {
            Logger.verbose(CertificateFragment.class, "c72976908e09c0a8e9e72a350d58e7fbc402aca541660a1b0fefd5011f432d54", th);
        }
        return items;
    }

    public final CharSequence joinAltNames(Collection alternativeNames) {
        StringBuilder builder = new StringBuilder();
        if (alternativeNames != null) {
            String separatorFirst = "";
            for (Object altName : alternativeNames) {
                builder.append(separatorFirst);
                // Each alternative name is a two-item list of type and value. Only the value is
                // shown, one per line. A null collection yields "" and so no row.
                builder.append(((List) altName).get(1));
                separatorFirst = "\n";
            }
        }
        return builder.toString();
    }

    public final String fingerprint(X509Certificate cert, String type) throws NoSuchAlgorithmException, CertificateEncodingException {
        MessageDigest digest = MessageDigest.getInstance(type);
        digest.update(cert.getEncoded());
        return hexNotation(digest.digest(), " ");
    }

    /**
     * A unique ID bit string as 0 and 1 characters.
     */
    public static String bitsToString(boolean[] bits) {
        // Example: {true, false, true} gives "101".
        StringBuilder builder = new StringBuilder();
        for (boolean bit : bits) {
            builder.append(bit ? '1' : '0');
        }
        return builder.toString();
    }

    public void bindItem(CertificateViewHolder holder, int position) {
        CertificateField item = (CertificateField) this.items.get(position);
        // Value rows fill the title and value views. Header rows show only the label resource in
        // the single-line view.
        if (holder.getItemViewType() == 1) {
            holder.titleView.setText(item.getType());
            holder.valueView.setText(item.getValue());
        } else {
            holder.singleLineView.setText(item.getType());
        }
        RTLHelper.revertView(holder.itemView);
    }

    /**
     * type is a string resource ID for the label, value is the display text, and layout is the row
     * kind.
     */
    public static class CertificateField {
        public int layout;
        public int type;
        public String value;

        public CertificateField(int type, String value, int layout) {
            this.type = type;
            this.value = value;
            this.layout = layout;
        }

        public String getValue() {
            return this.value;
        }

        public int getType() {
            return this.type;
        }

        public int getLayout() {
            return this.layout;
        }
    }

    public static class CertificateViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView singleLineView;
        public TextView titleView;
        public TextView valueView;

        public CertificateViewHolder(View v, int viewType) {
            super(v);
            TextView title = (TextView) v.findViewById(R.id.titleViewId);
            this.titleView = title;
            TextView value = (TextView) v.findViewById(R.id.valueViewId);
            this.valueView = value;
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.containerId);
            this.container = layout;
            TextView singleLine = (TextView) v.findViewById(R.id.singleLineViewId);
            this.singleLineView = singleLine;
            // Header rows hide the two-line container (8 is View.GONE) and show the single line (0
            // is View.VISIBLE). Other types keep the layout's own visibility.
            if (viewType == 2) {
                layout.setVisibility(8);
                singleLine.setVisibility(0);
            }
        }
    }
}
