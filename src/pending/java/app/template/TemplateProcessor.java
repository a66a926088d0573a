/*
 * Generates files in outputDir from Android raw resources. Callers register placeholder
 * replacements, raw files to copy and templates to fill, then call generate, which creates the
 * directory, copies the raw files and then expands each template. Expansion reads the template
 * line by line, substitutes a [[key]] placeholder from the replacement map, and writes the text to
 * a path under outputDir. All registrations must happen before generate, because it uses the lists
 * and map as they stand at that moment.
 */
package app.template;

import android.content.res.Resources;
import android.util.Pair;

import app.usb.FileUtils;

import device2.SystemResources;

import com.quanorix.logger.loggerv2.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateProcessor {
    public final File outputDir;
    public final Resources resources;
    /**
     * Maps the text between [[ and ]] to its replacement. Putting the same key again overwrites
     * the earlier value.
     */
    public final Map replacements = new HashMap();
    public final List templates = new ArrayList();
    public final List rawFiles = new ArrayList();

    public TemplateProcessor(File outputDir, Resources resources) {
        this.outputDir = outputDir;
        this.resources = resources;
    }

    public void putReplacement(String replacementSource, String replacementDest) {
        replacements.put(replacementSource, replacementDest);
    }

    public void addRawFile(String dest, int source) {
        // The destination is resolved against outputDir. Entries are processed in insertion order.
        rawFiles.add(new Pair(dest, Integer.valueOf(source)));
    }

    public void addTemplate(String dest, int source) {
        templates.add(new Pair(dest, Integer.valueOf(source)));
    }

    public void generate() {
        outputDir.mkdirs();
        for (Pair entry : (List<Pair>) rawFiles) {
            File dest = resolveFile((String) entry.first);
            FileUtils.ensureParentDir(dest);
            SystemResources.copyRawResource(dest.getAbsolutePath(), ((Integer) entry.second).intValue(), true, resources);
        }
        // Templates run after all raw files, so a template with the same destination as a raw file
        // overwrites the copied file.
        for (Pair entry2 : (List<Pair>) templates) {
            processTemplate2((String) entry2.first, ((Integer) entry2.second).intValue());
        }
    }

    public final File resolveFile(String fileName) {
        return new File(outputDir, fileName);
    }

    public final void processTemplate2(String templateDest, int templateSource) {
        InputStream inputStream = SystemResources.openRawResource(templateSource, resources);
        StringBuilder stringBuilder = new StringBuilder(2048);
        BufferedWriter writer = null;
        try {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                while (true) {
                    String str = reader.readLine();
                    if (str == null) {
                        break;
                    }
                    // Only the first [[key]] placeholder of a line is replaced; unknown keys are dropped.
                    int openIndex = str.indexOf("[[");
                    if (openIndex == -1) {
                        stringBuilder.append(str);
                    } else {
                        // The search for the closing marker starts at the opening one, so a line
                        // with "]]" only before "[[" is copied unchanged.
                        int closeIndex = str.indexOf("]]", openIndex);
                        if (closeIndex == -1) {
                            stringBuilder.append(str);
                        } else {
                            stringBuilder.append(str.substring(0, openIndex));
                            // For example, "host=[[HOST]];" with HOST mapped to "x" becomes
                            // "host=x;".
                            String replacementSource = str.substring(openIndex + 2, closeIndex);
                            String replacement = (String) replacements.get(replacementSource);
                            if (replacement != null) {
                                stringBuilder.append(replacement);
                            }
                            stringBuilder.append(str.substring(closeIndex + 2));
                        }
                    }
                }
                // The output file is opened only after the whole template has been read, so a read
                // error creates no file.
                File dest = resolveFile(templateDest);
                FileUtils.ensureParentDir(dest.getAbsolutePath());
                writer = new BufferedWriter(new FileWriter(dest));
                writer.write(stringBuilder.toString());
            }
        } catch (IOException e) {
            // IOExceptions from reading or writing are logged and not rethrown, so generate
            // carries on with the next template.
            Logger.asError().set(getClass()).set(e).log("processTemplate() problem with writing to file");
        } finally {
            // The try-with-resources covers only the reader. The writer is closed here, which
            // flushes its buffered text to the file.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Logger.asError().set(getClass()).set(e).log("processTemplate() problem with closing file");
                }
            }
        }
    }
}
