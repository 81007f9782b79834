package com.q1.sdk.customer.server.data.v1;

/**
 * Display options for the v1 customer pages; create it through PageParamBuilder, since the fields
 * have no setters.
 */
public class PageParam {
    //返回页面类型，默认为第一次显示常见问题页面和机器人故事流，manual为第一次显示客服对话页面。care为运营消息页面。
    private PageType type = PageType.Def;
    //仅当type=manual，则response参数决定了是否直接显示机器人故事流页面
    private String storyNodeUserSay;
    /**
     * Defaults to false, so the human support button in the bot page is shown only when it is
     * requested.
     */
    private boolean alwaysShowHumanSupportButtonInBotPage;
    private MomentType showMoment = MomentType.ALWAYS;

    /**
     * Defaults to 0 when the builder never sets it.
     */
    private int selectIndex;

    private String welcomeHelpTip;

    private String title;

    public PageType getType() {
        return type;
    }

    public MomentType getShowMoment() {
        return showMoment;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public String getStoryNodeUserSay() {
        return storyNodeUserSay;
    }

    public static enum MomentType {
        /**
         * 显示
         */
        ALWAYS(0),
        /**
         * 不显示遇见不能显示的数据就会自动跳转value为ALWAYS
         */
        NotVisible(1),
        /**
         * 根据选择的位置显示
         */
        Details(2),
        /**
         * 显示运营TAB，
         */
        AfterVisible(3);

        private final int type;

        MomentType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Maps a stored int back to a MomentType; any value outside 0..3 falls back to ALWAYS
         * instead of failing, so 7 gives ALWAYS.
         */
        public static MomentType fundType(int type) {
            switch (type) {
                case 0:
                    return ALWAYS;
                case 1:
                    return NotVisible;
                case 2:
                    return Details;
                case 3:
                    return AfterVisible;
            }
            return ALWAYS;
        }
    }

    public String getWelcomeHelpTip() {
        return welcomeHelpTip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlwaysShowHumanSupportButtonInBotPage() {
        return alwaysShowHumanSupportButtonInBotPage;
    }

    public enum PageType {
        // type =  0 为自动分配逻辑 1 为机器人页面 2 为人工，3 为运营界面
        Def(0), Robot(1), Manual(2), Care(3);

        private final int type;

        PageType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Maps an int to a PageType; unknown values such as -1 or 4 fall back to Def.
         */
        public static PageType fundType(int type) {
            switch (type) {
                case 0:
                    return Def;
                case 1:
                    return Robot;
                case 2:
                    return Manual;
                case 3:
                    return Care;
            }
            return Def;
        }
    }

    /**
     * Its defaults match the PageParam field defaults (Def, ALWAYS), so an empty build() gives the
     * same result as new PageParam().
     */
    public static final class PageParamBuilder {
        private PageType type = PageType.Def;
        private MomentType showMoment = MomentType.ALWAYS;
        private int selectIndex;
        private String storyNodeUserSay;
        private String welcomeHelpTip;
        private String title;
        private boolean alwaysShowHumanSupportButtonInBotPage;

        public PageParamBuilder() {
        }

        /**
         * Passing null is stored as is and replaces the Def default; there is no null check.
         */
        public PageParamBuilder type(PageType type) {
            this.type = type;
            return this;
        }

        public PageParamBuilder showMoment(MomentType type) {
            this.showMoment = type;
            return this;
        }

        public PageParamBuilder selectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
            return this;
        }

        public PageParamBuilder storyNodeUserSay(String storyNodeUserSay) {
            this.storyNodeUserSay = storyNodeUserSay;
            return this;
        }

        public PageParamBuilder welcomeHelpTip(String welcomeHelpTip) {
            this.welcomeHelpTip = welcomeHelpTip;
            return this;
        }

        public PageParamBuilder title(String title) {
            this.title = title;
            return this;
        }

        public PageParamBuilder alwaysShowHumanSupportButtonInBotPage(boolean alwaysShowHumanSupportButtonInBotPage) {
            this.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
            return this;
        }

        /**
         * Copies every builder field into a new PageParam; a field added to both classes must also
         * be copied here or it stays at its default.
         */
        public PageParam build() {
            PageParam pageParam = new PageParam();
            pageParam.storyNodeUserSay = storyNodeUserSay;
            pageParam.alwaysShowHumanSupportButtonInBotPage = alwaysShowHumanSupportButtonInBotPage;
            pageParam.type = type;
            pageParam.showMoment = showMoment;
            pageParam.selectIndex = selectIndex;
            pageParam.welcomeHelpTip = welcomeHelpTip;
            pageParam.title = title;
            return pageParam;
        }
    }
}
