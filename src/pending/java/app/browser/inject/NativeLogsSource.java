/*
 * Collects native log files under the label native_logs, keeping only top-level entries of the
 * given directory whose names pass the static emsLogPattern rule. The rule object is built once
 * and shared by every instance, and the Companion holds nothing. A missing or unreadable directory
 * gives an empty list.
 */
package app.browser.inject;

import app.charsets.ValidationRule;
import app.files.DirectoryCopier;

import collections.EmptyLists;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import threading.ConfigProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NativeLogsSource extends DirectoryCopier {
    public static final Companion Companion = new Companion(null);
    /**
     * Names shaped like EMS-<digits>-<digits>.txt, as judged by ValidationRule.matches, are kept.
     */
    public static final ValidationRule emsLogPattern = new ValidationRule("EMS-\\d+-\\d+.txt");
    public final File directory;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public NativeLogsSource(File directory, ConfigProvider appPreferences) {
        super("native_logs", appPreferences);
        this.directory = directory;
    }

    private List readFiles() {
        File[] listFiles = this.directory.listFiles();
        if (listFiles != null) {
            List arrayList = new ArrayList();
            for (File file : listFiles) {
                ValidationRule validationRule = emsLogPattern;
                String name = file.getName();
                // Only the bare file name is tested, so the directory path never affects the
                // match.
                if (validationRule.matches(name)) {
                    arrayList.add(file);
                }
            }
            return arrayList;
        }
        return EmptyLists.emptyList();
    }

    @Override // app.files.DirectoryCopier
    public Object collectFiles(Continuation continuation) {
        return readFiles();
    }
}
