/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.util;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** Blank icons that say their name. */
public interface PlatformIcons {
    Icon PARAMETER_ICON = new NamedIcon("PARAMETER_ICON");
    Icon VARIABLE_ICON = new NamedIcon("VARIABLE_ICON");
    Icon FUNCTION_ICON = new NamedIcon("FUNCTION_ICON");
    Icon METHOD_ICON = new NamedIcon("METHOD_ICON");
    Icon ANNOTATION_TYPE_ICON = new NamedIcon("ANNOTATION_TYPE_ICON");

    final class NamedIcon implements Icon {
        private final String myName;

        private NamedIcon(String name) {
            myName = name;
        }

        /**
         * Paints nothing and toString gives the constant's name, unlike the platform's icons,
         * which draw an image.
         */
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
        }

        @Override
        public int getIconWidth() {
            return 16;
        }

        @Override
        public int getIconHeight() {
            return 16;
        }

        @Override
        public String toString() {
            return myName;
        }
    }
}
