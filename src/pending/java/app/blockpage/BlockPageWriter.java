/*
 * Builds the HTML for a block or warning page from a resource template and writes it to a
 * directory through a TemplateProcessor. writePage first registers the parts both modes share,
 * then adds the mode-specific replacements and assets. Only then does it call generate, so every
 * key and file is registered before output. Text comes from BlockPageConfig and from string
 * resources, with resource defaults used when the config's details are empty.
 */
package app.blockpage;

import android.content.res.Resources;

import app.resid.Animators;
import app.resources.ids.ResourceIdBlockOne;
import app.resources.ids.ResourceIdBlockTwo;
import app.template.TemplateProcessor;

import blockpage.ErrorPageAssets;
import blockpage.ErrorPageParams;

import java.io.File;

import com.quanorix.logger.loggerv2.Logger;

public class BlockPageWriter {
    public final Resources resources;

    public BlockPageWriter(Resources resources) {
        this.resources = resources;
    }

    public final void addElement(TemplateProcessor processor, ErrorPageParams.Param param) {
        processor.putReplacement(param.getKey(), param.getValue());
    }

    /**
     * Registers the asset's resource id under its file name with the processor.
     */
    public final void addAction(TemplateProcessor processor, ErrorPageAssets.PageAsset asset) {
        processor.addRawFile(asset.getFileName(), asset.getResourceId());
    }

    /**
     * Block mode hides the proceed button and uses the risk style and icon. An empty details
     * string is replaced by a resource string, so a blank description falls back to resource text.
     */
    public final void buildBlockModePage(BlockPageConfig pageConfig, TemplateProcessor processor) {
        addElement(processor, ErrorPageParams.riskStyleFile());
        addElement(processor, ErrorPageParams.riskHeaderIcon());
        addElement(processor, ErrorPageParams.blockedDescription(pageConfig.getDetails().isEmpty() ? this.resources.getString(ResourceIdBlockTwo.resIdTwoUpperZ5) : pageConfig.getDetails()));
        addElement(processor, ErrorPageParams.proceedButtonVisibility(false));
        addAction(processor, ErrorPageAssets.riskStyleCss());
        addAction(processor, ErrorPageAssets.riskIcon());
    }

    /**
     * Registers the template under the config's file name, which the navigator also uses as the
     * URL path. The title fills the site domain and the footer fills the help link.
     */
    public final void buildCommonPage(BlockPageConfig pageConfig, TemplateProcessor processor) {
        processor.addTemplate(pageConfig.getFileName(), ResourceIdBlockOne.resIdOneA);
        addElement(processor, readBooleanFlag() ? ErrorPageParams.rtlTextDirection() : ErrorPageParams.ltrTextDirection());
        addElement(processor, ErrorPageParams.pageName(this.resources.getString(ResourceIdBlockTwo.resIdTwoLowerC6)));
        addElement(processor, ErrorPageParams.siteDomain(pageConfig.getTitle()));
        addElement(processor, ErrorPageParams.blockedHeader(this.resources.getString(ResourceIdBlockTwo.resIdTwoLowerA6)));
        addElement(processor, ErrorPageParams.helpPageLink(pageConfig.getFooter()));
        addAction(processor, ErrorPageAssets.styleCss());
        addAction(processor, ErrorPageAssets.logo());
    }

    /**
     * Warn mode shows the proceed button with a resource label and puts the config's message in
     * the proceed link. Empty details fall back to a different resource string than in block mode.
     */
    public final void buildWarnModePage(BlockPageConfig pageConfig, TemplateProcessor processor) {
        addElement(processor, ErrorPageParams.warningStyleFile());
        addElement(processor, ErrorPageParams.warningHeaderIcon());
        addElement(processor, ErrorPageParams.blockedDescription(pageConfig.getDetails().isEmpty() ? this.resources.getString(ResourceIdBlockTwo.resIdTwoLowerD6) : pageConfig.getDetails()));
        addElement(processor, ErrorPageParams.proceedButtonVisibility(true));
        addElement(processor, ErrorPageParams.proceedButton(this.resources.getString(ResourceIdBlockTwo.resIdTwoLowerB6)));
        addElement(processor, ErrorPageParams.proceedLink(pageConfig.getMessage()));
        addAction(processor, ErrorPageAssets.warningStyleCss());
        addAction(processor, ErrorPageAssets.warningIcon());
    }

    public void writePage(File storageDir, BlockPageConfig pageConfig) {
        TemplateProcessor templateProcessor = new TemplateProcessor(storageDir, this.resources);
        buildCommonPage(pageConfig, templateProcessor);
        switch (pageConfig.getMode()) {
            case BLOCK:
                buildBlockModePage(pageConfig, templateProcessor);
                break;
            case WARN:
                buildWarnModePage(pageConfig, templateProcessor);
                break;
            // Any other mode is only logged; generation still runs with just the common parts.
            default:
                Logger.asError().log("unhandled blocking mode " + pageConfig.getMode().name());
                break;
        }
        templateProcessor.generate();
    }

    // Chooses the text direction; falls back to left-to-right when the resource is unavailable.
    public final boolean readBooleanFlag() {
        try {
            return this.resources.getBoolean(Animators.isRtl);
        } catch (Exception e) {
            Logger.asError().set(getClass()).set(e).log("d3b9733e6e24a637b0443c2f408d25a84f40db2922326174581e44dfcb4f06fe");
            return false;
        }
    }
}
