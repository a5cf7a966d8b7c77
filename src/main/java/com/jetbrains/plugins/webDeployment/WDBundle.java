/*
 * Loads the messages.WDBundle resource bundle and fills {0}-style placeholders in the text for the
 * key; a missing key throws MissingResourceException.
 */
package com.jetbrains.plugins.webDeployment;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class WDBundle
{
    public static String message(String key, Object... params) {
        return MessageFormat.format(ResourceBundle.getBundle("messages.WDBundle").getString(key), params);
    }
}
