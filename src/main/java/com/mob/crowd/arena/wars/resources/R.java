package com.mob.crowd.arena.wars.resources;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int BaseTheme = 2131820706;
        public static final int BaseUnityTheme = 2131820707;
        public static final int ThemeHoloLightNoActionBar = 2131820837;
        public static final int ThemeHoloLightNoActionBar_Translucent = 2131820838;
        public static final int UnityThemeSelector = 2131820848;
        public static final int UnityThemeSelector_Translucent = 2131820849;

        private style() {
        }
    }
}
