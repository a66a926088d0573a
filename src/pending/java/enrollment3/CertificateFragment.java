/*
 * Shows a certificate screen made of a subject line, a details button, a container and a
 * RecyclerView that lists one X509Certificate through CertificateAdapter. bindToView must run
 * first, because every other method uses the views it looks up, and showCertificateList also needs
 * getView() to be non-null. showCertificate fills the list and shows the button with this fragment
 * as its click handler. showContainer and hideContainer switch the container, and both hide the
 * button.
 */
package enrollment3;

import com.quanorix.app.endpointsecurity.R;

import com.quanorix.framework.components.ApplicationComponents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui8.MessageFragment;

import java.security.cert.X509Certificate;

import security.certinfo.CertificateAdapter;

public class CertificateFragment extends MessageFragment {
    public TextView subjectText;
    public TextView detailsButton;
    public LinearLayout certificateContainer;

    public CertificateFragment() {
        setLayoutRes(R.layout.certificate);
    }

    public final void showCertificateList(X509Certificate x509Certificate) {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.certificateList);
        // The layout manager is given the application context, not the fragment's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(ApplicationComponents.getApplicationContext()));
        recyclerView.setAdapter(new CertificateAdapter(x509Certificate));
    }

    public void showContainer() {
        // 0 is View.VISIBLE and 8 is View.GONE; the button stays hidden both here and in
        // hideContainer.
        this.certificateContainer.setVisibility(0);
        this.detailsButton.setVisibility(8);
    }

    public void hideContainer() {
        this.certificateContainer.setVisibility(8);
        this.detailsButton.setVisibility(8);
    }

    public void setSubject(String subject) {
        this.subjectText.setText(subject);
    }

    public void showCertificate(X509Certificate x509Certificate) {
        showCertificateList(x509Certificate);
        this.detailsButton.setVisibility(0);
        // This line compiles only because the fragment is a View.OnClickListener, so button clicks
        // go to its onClick.
        this.detailsButton.setOnClickListener(this);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        this.subjectText = (TextView) view.findViewById(R.id.subjectText);
        this.detailsButton = (TextView) view.findViewById(R.id.detailsButton);
        this.certificateContainer = (LinearLayout) view.findViewById(R.id.certificateContainer);
    }
}
