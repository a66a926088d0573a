/*
 * Builds an HTML blocking page from a template and writes it under the app's files directory.
 * renderAntiphishingPage and renderPuaPage each pass three message paths to render. render
 * registers the template and image files with a fresh TemplateProcessor. It then fills every
 * placeholder key from Const with text, colors, an icon and button values, and calls generate
 * last. Two flags derived in render, not the category alone, pick the severity palette and whether
 * the secondary button shows. Page text comes from the injected Resources, while text direction
 * comes from the RTL processor.
 */
package antiphishing3;

import android.content.res.Resources;

import com.quanorix.scamcore.next.entity.ResolveCategory;

import java.io.File;

import antiphishing2.AntiphishingContent;
import antiphishing2.MessageKey;
import com.quanorix.framework.android.IAndroidApi;
import help.HelpLinkResolver;
import app.resid.ResourceIds;
import app.resources.ColorIds;
import app.resources.StringIds;
import app.resources.StyleIds;
import com.quanorix.commongui.gui.rtl.RTLProcessor;
import storage2.StoragePaths;
import app.template.TemplateProcessor;
import uri.StringGuard;

/**
 * The three fields are set once in the constructor and read by every render call.
 */
public final class AntiphishingPageRenderer implements IAndroidApi {
  public static final Companion Companion = new Companion();

  public final StoragePaths storage;

  public final HelpLinkResolver helpLinkResolver;

  public final Resources resources;

  public AntiphishingPageRenderer(StoragePaths storage, HelpLinkResolver helpLinkResolver,
      Resources resources) {
    this.storage = storage;
    this.helpLinkResolver = helpLinkResolver;
    this.resources = resources;
  }

  /**
   * Kotlin-style default bridge: bit 0x10 of the mask stands for the fifth argument, so when it is
   * set pua is forced to false before render runs. Example: renderAntiphishingPage passes 16, 16 &
   * 0x10 = 16 is nonzero, so pua becomes false. The trailing Object is ignored.
   */
  public static void renderWithDefaults$default(AntiphishingPageRenderer antiphishingPageRenderer, AntiphishingContent antiphishingContent, String str, String str2, String str3, boolean pua, int i, Object obj) {
    if ((i & 0x10) != 0) {
      pua = false;
    }
    antiphishingPageRenderer.render(antiphishingContent, str, str2, str3, pua);
  }

  /**
   * Always fills the primary label and link. The last flag decides whether the secondary label and
   * link are filled or the VISIBILITY_STYLE placeholder gets display: none instead. render passes
   * false only for a non-pua MALWARE page, so that is the one case that hides the second button.
   */
  public final void putButtons(TemplateProcessor templateProcessor,
      String str, String str2, String str3, String str4, boolean pua) {
    templateProcessor.putReplacement(Const.BUTTON_PRIMARY_LINK, str2);
    templateProcessor.putReplacement(Const.BUTTON_PRIMARY_LABEL, str);
    if (pua) {
      templateProcessor.putReplacement(Const.BUTTON_SECONDARY_LABEL, str3);
      templateProcessor.putReplacement(Const.BUTTON_SECONDARY_LINK, str4);
      return;
    }
    templateProcessor.putReplacement(Const.VISIBILITY_STYLE, Const.STYLE_DISPLAY_NONE);
  }

  /**
   * The flag picks one of two severity triples, color7/9/8 or color4/6/5. Primary and background
   * colors are the same either way. render passes pua or SCAM, so on the antiphishing page MALWARE
   * and all other non-SCAM categories get the color4/6/5 triple.
   */
  public final void putColors(TemplateProcessor templateProcessor, boolean pua) {
    if (pua) {
      templateProcessor.putReplacement(Const.COLOR_SEVERITY, getColorHex(ColorIds.color7));
      templateProcessor.putReplacement(Const.COLOR_SEVERITY_VARIANT, getColorHex(ColorIds.color9));
      templateProcessor.putReplacement(Const.COLOR_ON_SEVERITY, getColorHex(ColorIds.color8));
    } else {
      templateProcessor.putReplacement(Const.COLOR_SEVERITY, getColorHex(ColorIds.color4));
      templateProcessor.putReplacement(Const.COLOR_SEVERITY_VARIANT, getColorHex(ColorIds.color6));
      templateProcessor.putReplacement(Const.COLOR_ON_SEVERITY, getColorHex(ColorIds.color5));
    }
    templateProcessor.putReplacement(Const.COLOR_PRIMARY, getColorHex(ColorIds.color2));
    templateProcessor.putReplacement(Const.COLOR_ON_PRIMARY, getColorHex(ColorIds.color3));
    templateProcessor.putReplacement(Const.COLOR_BACKGROUND, getColorHex(ColorIds.color0));
    templateProcessor.putReplacement(Const.COLOR_ON_BACKGROUND, getColorHex(ColorIds.color1));
  }

  /**
   * str is the template path. str2 and str3 are added as raw files and also become the primary and
   * secondary button links, so each path must serve as both. Replacements are all put before
   * generate. Example: pua false with MALWARE gives risk.png, title style31, palette color4/6/5
   * and a hidden secondary button.
   */
  public final void render(AntiphishingContent antiphishingContent, String str, String str2, String str3, boolean pua) {
    TemplateProcessor templateProcessor = new TemplateProcessor(new File(this.storage.getFilesPathInstance(), Const.TEMP_RENDER_PATH), this.resources);
    templateProcessor.addTemplate(str, StringIds.string3);
    templateProcessor.addRawFile(str2, StringIds.string4);
    templateProcessor.addRawFile(str3, StringIds.string4);
    templateProcessor.addRawFile(Const.FILE_RISK_ICON, StringIds.string2);
    templateProcessor.addRawFile(Const.FILE_WARNING_ICON, StringIds.string5);
    templateProcessor.addRawFile(Const.FILE_PROHIBIT_ICON, StringIds.string1);
    templateProcessor.addRawFile(Const.FILE_LOGO, StringIds.string0);
    ResolveCategory category = antiphishingContent.getCategory();
    // Direction is decided by RTLProcessor, not by Resources, and is stored as the literal ltr or
    // rtl.
    templateProcessor.putReplacement(Const.TEXT_DIRECTION, RTLProcessor.isRtlLanguage() ? Const.RTL : Const.LTR);
    templateProcessor.putReplacement(Const.LABEL_NAME, this.resources.getString(StyleIds.style10));
    HelpLinkResolver helpLinkResolver = this.helpLinkResolver;
    // The help path depends only on pua; the resolver turns that path into the link placed on the
    // page.
    templateProcessor.putReplacement(Const.HELP_LINK, helpLinkResolver.resolve(pua ? Companion.getPuaHelpUrl(Companion) : Companion.getAntiphishingHelpUrl(Companion)));
    templateProcessor.putReplacement(Const.SEVERITY_ICON, getSeverityIcon(category, pua));
    templateProcessor.putReplacement(Const.SITE_URL, antiphishingContent.getDomain());
    templateProcessor.putReplacement(Const.BLOCKED_TITLE, getBlockedTitle(category, pua));
    templateProcessor.putReplacement(Const.BLOCKED_DESCRIPTION, getBlockedDescription(category, pua));
    templateProcessor.putReplacement(Const.BLOCKED_DESCRIPTION_DETAIL, getBlockedDescriptionDetail(category, pua));
    putColors(templateProcessor, pua || category == ResolveCategory.SCAM);
    // Button labels depend only on pua: the primary label is styleLowerE6 or style12, the
    // secondary is styleLowerB7 or style22.
    String string = this.resources.getString(pua ? ResourceIds.styleLowerE6 : StyleIds.style12);

    String string2 = this.resources.getString(pua ? ResourceIds.styleLowerB7 : StyleIds.style22);

    putButtons(templateProcessor, string, str2, string2, str3, pua || category != ResolveCategory.MALWARE);
    templateProcessor.generate();
  }

  public final String getBlockedDescription(ResolveCategory resolveCategory, boolean pua) {
    Resources resources = this.resources;
    // pua is checked first and wins over the category. Otherwise MALWARE gets style29 and every
    // other category, SCAM included, gets style24.
    String string = resources.getString(pua ? StyleIds.style25 : resolveCategory == ResolveCategory.MALWARE ? StyleIds.style29 : StyleIds.style24);

    return string;
  }

  public final String getBlockedDescriptionDetail(ResolveCategory resolveCategory, boolean pua) {
    Resources resources = this.resources;
    int stringId;
    // pua is checked before the category, so a pua page uses style27 whatever the category.
    // Categories not listed fall to style21. With pua false, a null category throws
    // NullPointerException at the switch.
    if (pua) {
      stringId = StyleIds.style27;
    } else {
      switch (resolveCategory) {
        case SCAM:
          stringId = StyleIds.style25;
          break;
        case MALWARE:
          stringId = StyleIds.style13;
          break;
        default:
          stringId = StyleIds.style21;
          break;
      }
    }
    String string = resources.getString(stringId);

    return string;
  }

  public final String getBlockedTitle(ResolveCategory resolveCategory, boolean pua) {
    Resources resources = this.resources;
    int stringId;
    // pua always yields style26. Otherwise SCAM maps to style33, MALWARE to style31 and all others
    // to style32. A null category with pua false throws NullPointerException at the switch.
    if (pua) {
      stringId = StyleIds.style26;
    } else {
      switch (resolveCategory) {
        case SCAM:
          stringId = StyleIds.style33;
          break;
        case MALWARE:
          stringId = StyleIds.style31;
          break;
        default:
          stringId = StyleIds.style32;
          break;
      }
    }
    String string = resources.getString(stringId);

    return string;
  }

  /**
   * Goes through the default bridge with mask 16, so pua ends up false. The paths are the block
   * template and the leave and unblock files.
   */
  public final void renderAntiphishingPage(AntiphishingContent antiphishingContent) {
    renderWithDefaults$default(this, antiphishingContent, MessageKey.ANTIPHISHING_BLOCK.getPath(), MessageKey.ANTIPHISHING_LEAVE.getPath(), MessageKey.ANTIPHISHING_UNBLOCK.getPath(), false, 16, null);
  }

  /**
   * Calls render directly with pua true, skipping the default bridge.
   */
  public final void renderPuaPage(AntiphishingContent antiphishingContent) {
    render(antiphishingContent, MessageKey.PUA_PROMPT.getPath(), MessageKey.PUA_ENABLE.getPath(), MessageKey.PUA_DISABLE.getPath(), true);
  }

  /**
   * Reads the color as a string resource and rebuilds it as a CSS hex value. Example: "#FF1A2B3C"
   * gives the substring "1A2B3C" and the result "#1A2B3C". A value shorter than three characters
   * throws StringIndexOutOfBoundsException.
   */
  public final String getColorHex(int colorId) {
    String string = this.resources.getString(colorId);

    // Drops the leading "#" and alpha of the resource color value.
    String substring = string.substring(3);
    StringBuilder sb = new StringBuilder();
    sb.append('#');
    sb.append(substring);
    return sb.toString();
  }

  /**
   * Uses the same condition as the palette choice in render: pua or SCAM gives warning.png, and
   * anything else gives risk.png.
   */
  public final String getSeverityIcon(ResolveCategory resolveCategory, boolean pua) {
    return (pua || resolveCategory == ResolveCategory.SCAM) ? Const.FILE_WARNING_ICON : Const.FILE_RISK_ICON;
  }

  /**
   * Holds three kinds of values: placeholder keys put into the template, file names added as raw
   * files, and literal values such as ltr, rtl and the display: none style.
   */
  public static final class Const {
    public static final String BLOCKED_DESCRIPTION = "BLOCKED_DESCRIPTION";

    public static final String BLOCKED_DESCRIPTION_DETAIL = "BLOCKED_DESCRIPTION_DETAIL";

    public static final String BLOCKED_TITLE = "BLOCKED_TITLE";

    public static final String BUTTON_PRIMARY_LABEL = "BUTTON_PRIMARY_LABEL";

    public static final String BUTTON_PRIMARY_LINK = "BUTTON_PRIMARY_LINK";

    public static final String BUTTON_SECONDARY_LABEL = "BUTTON_SECONDARY_LABEL";

    public static final String BUTTON_SECONDARY_LINK = "BUTTON_SECONDARY_LINK";

    public static final String COLOR_BACKGROUND = "COLOR_BACKGROUND";

    public static final String COLOR_ON_BACKGROUND = "COLOR_ON_BACKGROUND";

    public static final String COLOR_ON_PRIMARY = "COLOR_ON_PRIMARY";

    public static final String COLOR_ON_SEVERITY = "COLOR_ON_SEVERITY";

    public static final String COLOR_PRIMARY = "COLOR_PRIMARY";

    public static final String COLOR_SEVERITY = "COLOR_SEVERITY";

    public static final String COLOR_SEVERITY_VARIANT = "COLOR_SEVERITY_VARIANT";

    public static final String FILE_LOGO = "eset_logo.png";

    public static final String FILE_PROHIBIT_ICON = "ic_prohibit.png";

    public static final String FILE_RISK_ICON = "risk.png";

    public static final String FILE_WARNING_ICON = "warning.png";

    public static final String HELP_LINK = "HELP_LINK";

    public static final String LABEL_NAME = "LABEL_NAME";

    public static final String LTR = "ltr";

    public static final String RTL = "rtl";

    public static final String SEVERITY_ICON = "SEVERITY_ICON";

    public static final String SITE_URL = "SITE_URL";

    public static final String STYLE_DISPLAY_NONE = "display: none;";

    public static final String TEMP_RENDER_PATH = "antiphishing";

    public static final String TEXT_DIRECTION = "TEXT_DIRECTION";

    public static final String VISIBILITY_STYLE = "VISIBILITY_STYLE";
  }

  /**
   * Holds the two help page paths. The static getters take an instance only to call its methods,
   * and render passes the shared Companion.
   */
  public static final class Companion {
    public Companion() {
    }

    public final String getAntiphishingHelpPath() {
      return StringGuard.requireNonNull("antiphishing.html");
    }

    public final String getPuaHelpPath() {
      return StringGuard.requireNonNull("antivirus_advanced_settings.html#pua");
    }

    public static String getAntiphishingHelpUrl(Companion companion) {
      return companion.getAntiphishingHelpPath();
    }

    public static String getPuaHelpUrl(Companion companion) {
      return companion.getPuaHelpPath();
    }
  }
}
