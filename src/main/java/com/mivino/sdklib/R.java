package com.mivino.sdklib;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131230727;
        public static final int AppTheme = 2131230728;
    }

    public static final class string {
        public static final int app_name = 2130968634;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837569;
        public static final int diamonds = 2130837568;
    }
}
