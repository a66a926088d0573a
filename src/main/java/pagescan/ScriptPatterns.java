/*
 * Pairs an injected set of tags with a script-element regex, compiled on first access, that
 * matches up to the first closing script tag.
 */
package pagescan;

import kotlin.LazyKt;

import java.util.Set;

public final class ScriptPatterns {
    public final Set tags;
    public final kotlin.Lazy scriptPattern;

    public ScriptPatterns(Set set) {
        this.tags = set;
        this.scriptPattern = LazyKt.lazy(ScriptPatterns::createScriptPattern);
    }

    public static kotlin.text.Regex createScriptPattern() {
        return new kotlin.text.Regex("<script\\b[^>]*>[\\s\\S]*?</script>");
    }
}
