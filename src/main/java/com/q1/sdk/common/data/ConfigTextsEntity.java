/*
 * Response entity whose public result field carries a version number and a list of TextBean
 * code/message entries.
 */
package com.q1.sdk.common.data;

import java.util.List;

public class ConfigTextsEntity extends BaseRespEntityV2 {
    public ResultDTO result;

    public static class ResultDTO {
        public long version;

        public List<TextBean> multiLangConfigDetails;
    }
}
