package com.quanorix.mdmgui.gui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commongui.androidapi.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.logger.Logger;
import com.quanorix.mdmgui.R;
import com.quanorix.mdmgui.gui.fragments.MDMProgressPageFragment;
import com.quanorix.utilities.StringUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter for creating and displaying certificate details.
 */
public class CertificateInfoAdapter extends RecyclerView.Adapter<CertificateInfoAdapter.CertificateInfoViewHolder> {
    /**
     * One entry per visible row, in display order, with category headers placed before their
     * details.
     */
    public ArrayList<CertificateInfoData> m_data;

    /**
     * Constructor
     *
     * @param clientCertificate certificate to display
     */
    public CertificateInfoAdapter(final X509Certificate clientCertificate) {
        m_data = createDataSet(clientCertificate);
    }

    /**
     * Add item data to the data list.
     *
     * @param data         data list
     * @param labelId      label id
     * @param detail       certificate detail
     * @param visibilityNo item type (1 - detail, 2 - category)
     */
    public final void addToList(ArrayList<CertificateInfoData> data, final int labelId, final CharSequence detail, final int visibilityNo) {
        // Category rows (type 2) are always added, even with a null detail, so each section keeps
        // its header. Detail rows (type 1) with a null or empty detail are dropped rather than
        // shown blank. The detail must be a String or null because of the cast below.
        if (visibilityNo == 2 || !StringUtils.isNullOrEmpty(detail)) {
            // save item data in data list
            data.add(new CertificateInfoData(GuiResources.getString(labelId), (String) detail, visibilityNo));
        }
    }

    /**
     * Converts a byte array to HEX format.
     *
     * @param value     serial number
     * @param separator delimiter character
     * @return String serial number in HEX format
     */
    public final String byteArrayToHexColonNotation(byte[] value, String separator) {
        // A null array gives an empty string, which addToList then skips.
        if (value != null) {
            // remove leading zero (zero is artificially added because BigInteger interprets the the most
            // significant bit as a sign if the value is 1 byte long -> in some cases there is a leading
            // byte with value zero if the 8th bit is 1)
            if (value[0] == (byte) 0) {
                // Only one leading zero byte is removed. For example, toByteArray of serial 0xA105
                // is {0x00, 0xA1, 0x05}, which is shown as "A1:05".
                byte[] newSerialArray = new byte[value.length - 1];
                System.arraycopy(value, 1, newSerialArray, 0, value.length - 1);
                value = newSerialArray;
            }
        }
        return hexNotation(value, separator);
    }

    /**
     * Every byte as two hex digits, with nothing removed.
     */
    private static String hexNotation(byte[] value, String separator) {
        StringBuilder sb = new StringBuilder();
        String newSeparator = "";

        if (value != null) {
            for (byte b : value) {
                // The separator goes between bytes only, so {0xA1, 0x05} with ":" gives "A1:05"
                // with no trailing separator.
                sb.append(newSeparator).append(String.format("%02X", b));
                newSeparator = separator;
            }
        }
        return sb.toString();
    }

    /**
     * Create data list.
     *
     * @param x509Certificate acquired certificate instance
     * @return ArrayList of CertificateInfoData
     */
    public final ArrayList<CertificateInfoData> createDataSet(final X509Certificate x509Certificate) {

        ArrayList<CertificateInfoData> data = new ArrayList<>();

        // Rows are added in display order. Any failure is logged and ends the list early, so rows
        // added before the failure stay and later ones are missing.
        try {
            // client certificate
            addToList(data, R.string.mdm_certificate_subject, null, 2);

            // subject dn:
            addToList(data, R.string.mdm_certificate_distinguished_name,
                    x509Certificate.getSubjectX500Principal().getName(),
                    1);

            // serial number ([0] mean positive integer)
            addToList(data, R.string.mdm_certificate_serial_number,
                    byteArrayToHexColonNotation(x509Certificate.getSerialNumber().toByteArray(), ":"),
                    1);

            // unique id:
            addToList(data, R.string.mdm_certificate_unique_id,
                    (x509Certificate.getSubjectUniqueID() == null ? "" : uniqueIdToString(x509Certificate.getSubjectUniqueID())),
                    1);

            // subject alternative names:
            addToList(data, R.string.mdm_certificate_alternative_names,
                    getAlternativeNamesString(x509Certificate.getSubjectAlternativeNames()),
                    1);

            // issuer ca certificate
            addToList(data, R.string.mdm_certificate_issuer, null, 2);

            // issuer dn
            addToList(data, R.string.mdm_certificate_distinguished_name,
                    x509Certificate.getIssuerX500Principal().getName(),
                    1);

            // alternative names:
            addToList(data, R.string.mdm_certificate_alternative_names,
                    getAlternativeNamesString(x509Certificate.getIssuerAlternativeNames()),
                    1);

            // unique id:
            addToList(data, R.string.mdm_certificate_unique_id,
                    (x509Certificate.getIssuerUniqueID() != null ? uniqueIdToString(x509Certificate.getIssuerUniqueID()) : ""),
                    1);

            // Validity
            addToList(data, R.string.mdm_certificate_validity, null, 2);

            // not after (expires on)
            addToList(data, R.string.mdm_certificate_expires_on,
                    DateTimeUtils.formatMediumDate(x509Certificate.getNotAfter().getTime()),
                    1);

            // not before (created on)
            addToList(data, R.string.mdm_certificate_created_on,
                    DateTimeUtils.formatMediumDate(x509Certificate.getNotBefore().getTime()),
                    1);

            // Thumbprints
            addToList(data, R.string.mdm_certificate_thumbprints, null, 2);

            // thumbprint sha1
            addToList(data, R.string.mdm_certificate_thumbprint_sha1,
                    getThumbprint(x509Certificate, "SHA-1"),
                    1);

            // thumbprint sha256
            addToList(data, R.string.mdm_certificate_thumbprint_sha256,
                    getThumbprint(x509Certificate, "SHA-256"),
                    1);

        } catch (Throwable ex) {
            // The error is logged under MDMProgressPageFragment rather than this adapter.
            Logger.error(MDMProgressPageFragment.class, "Error while displaying certificate details ", ex);
        }


        return data;
    }

    /**
     * Joins the alternative names of a certificate for display.
     *
     * @param alternativeNames alternative names (there may be more names for one certificate - separated them by line break)
     * @return The joined names
     */
    @NonNull
    public final CharSequence getAlternativeNamesString(Collection<List<?>> alternativeNames) {
        StringBuilder sb = new StringBuilder();
        String separator = "";

        if (alternativeNames != null) {
            for (List<?> item :
                    alternativeNames) {
                // Each entry from getSubjectAlternativeNames or getIssuerAlternativeNames is a
                // list whose index 1 holds the name value, and index 0 holds the name type. Names
                // are joined with line breaks, one per line.
                sb.append(separator).append(item.get(1));
                separator = "\n";
            }
        }
        // Returns an empty string when there are no names, so the row is skipped.
        return sb.toString();
    }

    /**
     * Create the thumbprint from certificate.
     *
     * @param x509Certificate acquired certificate
     * @param algorithm       digest algorithm, e.g. SHA-1, SHA-256
     * @return result of the thumbprint
     * @throws NoSuchAlgorithmException     NoSuchAlgorithmException
     * @throws CertificateEncodingException CertificateEncodingException
     */
    @NonNull
    public final String getThumbprint(X509Certificate x509Certificate, String algorithm) throws NoSuchAlgorithmException, CertificateEncodingException {
        // An unknown algorithm name throws here, and createDataSet catches it.
        MessageDigest md = MessageDigest.getInstance(algorithm);
        // The digest covers the certificate's full DER encoding.
        md.update(x509Certificate.getEncoded());
        // Bytes are separated by spaces rather than colons. A SHA-1 digest has 20 bytes, giving 20
        // hex pairs.
        return hexNotation(md.digest(), " ");
    }

    /**
     * Converts a unique ID bit string to a string of 0 and 1 characters.
     *
     * @param id unique ID bits
     * @return the bits as text
     */
    private static String uniqueIdToString(boolean[] id) {
        StringBuilder sb = new StringBuilder();
        for (boolean bit : id) {
            sb.append(bit ? '1' : '0');
        }
        return sb.toString();
    }

    @Override
    public CertificateInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.mdm_certificate_info_item, parent, false);

        return new CertificateInfoViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(CertificateInfoViewHolder holder, int position) {

        CertificateInfoAdapter.CertificateInfoData item = m_data.get(position);

        // Type 1 is bound as a label and detail pair. Every other type is bound as a category
        // header using only the label.
        if (holder.getItemViewType() == 1) {
            // Bind certificate items
            holder.m_label.setText(item.getLabel());
            holder.m_detail.setText(item.getDetail());
        } else {
            // Bind category item
            holder.m_category.setText(item.getLabel());
        }
        RTLHelper.revertView(holder.itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's type (1 or 2), which onCreateViewHolder passes to the
        // holder.
        return m_data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return m_data.size();
    }

    public static class CertificateInfoViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout m_detailSection;
        public TextView m_label;
        public TextView m_detail;
        public TextView m_category;

        public CertificateInfoViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // detail layout:
            m_label = itemView.findViewById(R.id.m_certificate_label_text);
            m_detail = itemView.findViewById(R.id.m_certificate_detail_text);
            m_detailSection = itemView.findViewById(R.id.m_certificate_detail_section);

            // category layout
            m_category = itemView.findViewById(R.id.m_certificate_category_text);

            // Only type 2 changes visibility here. The detail section is hidden and the category
            // text is shown.
            if (viewType == 2) {
                // category section is visible:
                m_detailSection.setVisibility(View.GONE);
                m_category.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type 1 is a detail row with a label and value, and type 2 is a category header where the
     * detail may be null.
     */
    public static class CertificateInfoData {
        public String m_label;
        public String m_detail;
        public int m_type;

        /**
         * Ctor
         *
         * @param label label of the data
         * @param detail detail of the data
         * @param type type of the data - detail (label - detail item visible) or header (category header visible)
         */
        public CertificateInfoData(String label, String detail, int type) {
            m_label = label;
            m_detail = detail;
            m_type = type;
        }

        public String getDetail() {
            return m_detail;
        }

        public String getLabel() {
            return m_label;
        }

        public int getType() {
            return m_type;
        }
    }
}
