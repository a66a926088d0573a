/*
 * Lists the SMS command keywords. For each one it compiles a case-insensitive regex that matches a
 * fixed prefix word, the keyword and an optional token. Only LOCK also allows trailing free text.
 * getTypeByName looks a type up by its bare keyword.
 */
package com.quanorix.endpoint.antitheft.core.common.entities;

import java.util.regex.Pattern;

public enum SmsCommandType {
    LOCK("lock", true),
    UNLOCK("unlock", false),
    FIND("find", false),
    SIREN("siren", false),
    FACTORY_RESET("factory reset", false),
    WIPE("wipe", false);

    public String m_name;
    public Pattern m_pattern;

    SmsCommandType(String name, boolean hasExtraArg) {
        this.m_name = name;
        this.m_pattern = Pattern.compile(createRegex(name, hasExtraArg));
    }

    /**
     * Compares the bare keyword exactly and case-sensitively, without the prefix, and returns null
     * when nothing matches.
     */
    public static SmsCommandType getTypeByName(String name) {
        for (SmsCommandType type : SmsCommandType.values()) {
            if (name.equals(type.getName())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Spaces inside a keyword become " +", so "factory reset" accepts any run of spaces between
     * its words. For LOCK, group 2 is the token and group 4 the message: "lock 1234 lost phone"
     * gives "1234" and "lost phone". For other types the token group must reach the end of the
     * input, so a second word after the token leaves group 2 empty.
     */
    public final String createRegex(String name, boolean hasExtraArg) {
        // Command
        String regexString = "(?i)^ *eset +" + name.replaceAll(" ", " +"); // (?i) enables case-insensitivity
        // Command token (all not whitespace characters)
        regexString += hasExtraArg ? " *( +(\\S+) *)?" : " *( +(\\S+) *$)?";
        // Optionaly message (anything left)
        return hasExtraArg ? regexString + "( +(.*)$)?" : regexString;
    }

    public String getName() {
        return m_name;
    }

    public String getNameWithPrefix() {
        return "eset " + m_name;
    }

    public Pattern getPattern() {
        return m_pattern;
    }
}
