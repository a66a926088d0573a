/*
 * Writes a set of files under a base directory from raw resources. Static resources are extracted
 * as they are and overwrite existing files. Templates are then read line by line and written with
 * [[name]] placeholders replaced from a parameter map. Callers register parameters, static
 * resources and templates first, then call build(), which handles each list in the order its
 * entries were added. Each template's output is held in memory in full before its target file is
 * opened.
 */
package com.quanorix.commongui.helpers;

import android.util.Pair;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;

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

public class BlockingPageBuilder {
    // prosledjeni parametri
    public final File m_basePath;

    /**
     * Maps a placeholder name to its replacement text; adding the same name again overwrites the
     * earlier value.
     */
    public Map<String, String> m_parameters = new HashMap<String, String>();

    /**
     * Pairs of an output path relative to the base directory and a raw resource id.
     */
    public List<Pair<String, Integer>> m_templates = new ArrayList<Pair<String, Integer>>();

    public List<Pair<String, Integer>> m_staticResources = new ArrayList<Pair<String, Integer>>();

    public BlockingPageBuilder(File basePath) {
        m_basePath = basePath;
    }

    public void addParameter(String parameter, String value) {
        m_parameters.put(parameter, value);
    }

    public void addStaticResource(String file, int sourceId) {
        m_staticResources.add(new Pair<String, Integer>(file, sourceId));
    }

    public void addTemplate(String templateFile, int sourceId) {
        m_templates.add(new Pair<String, Integer>(templateFile, sourceId));
    }

    public void build() {

        // Creates the base directory and any missing parents before anything is written into it.
        m_basePath.mkdirs();

        // kopira se statika
        // prepisuju se sve postojece uvek
        for (Pair<String, Integer> staticResource : m_staticResources) {
            File targetFile = getAbsolutePath(staticResource.first);
            // Parent folders of nested relative paths, such as "css/a.css", must exist before
            // extraction.
            FileUtils.createParentDirsIfNeeded(targetFile);
            CoreResourceUtils.extractFileFromResources(
                    targetFile.getAbsolutePath(), staticResource.second, true);
        }

        // kopiraju se templejti i u kopiji se obradjuju i zamenjuju se parametri
        for (Pair<String, Integer> template : m_templates) {
            processTemplate(template.first, template.second);
        }
    }

    /**
     * Joins the relative path onto the base directory without touching the file system.
     */
    public final File getAbsolutePath(String relativePath) {
        return new File(m_basePath, relativePath);
    }

    public final void processTemplate(String templateFile, int sourceId) {
        BufferedWriter writer = null;
        InputStream in = CoreResourceUtils.openRawResourceFile(sourceId);
        try {
            StringBuilder builder = new StringBuilder(2048);
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String lineread = null;
            // readLine strips line terminators and nothing appends them back, so the output holds
            // the template's lines joined without line breaks.
            while ((lineread = reader.readLine()) != null) {
                // Ekstrakcija parametara
                int spos = lineread.indexOf("[[");
                if (spos != -1) {
                    int epos = lineread.indexOf("]]", spos);
                    // A [[ with no closing ]] later on the line leaves the whole line unchanged.
                    if (epos != -1) {
                        builder.append(lineread.substring(0, spos));
                        String name = lineread.substring(spos + 2, epos);

                        // zamena parametara
                        String val = m_parameters.get(name);

                        // An unknown name removes the placeholder, keeping the text on either side
                        // of it with nothing in between.
                        if (val != null) {
                            builder.append(val);
                        }
                        builder.append(lineread.substring(epos + 2, lineread.length()));
                    } else {
                        builder.append(lineread);
                    }
                } else {
                    builder.append(lineread);
                }
            }

            File targetFile = getAbsolutePath(templateFile);
            FileUtils.createParentDirsIfNeeded(targetFile.getAbsolutePath());
            // FileWriter truncates any existing file, so each build rewrites the template output.
            writer = new BufferedWriter(new FileWriter(targetFile));
            writer.write(builder.toString());

        } catch (IOException ioex) {
            // Read and write failures are only logged, so build() carries on with the next
            // template.
            Logger.warning(BlockingPageBuilder.class, "processTemplate() problem with writing to file ex:", ioex);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ioex2) {
                    Logger.warning(BlockingPageBuilder.class, "processTemplate() problem with closing file ex:", ioex2);
                }
            }
        }
    }
}
