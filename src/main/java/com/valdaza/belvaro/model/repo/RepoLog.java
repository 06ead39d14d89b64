/*
 * Response extending BaseResponseVO with a rule check code and message, plus five RuleCode
 * constants, A00 to A04.
 */
package com.valdaza.belvaro.model.repo;

import com.valdaza.belvaro.responseVO.BaseResponseVO;

public class RepoLog extends BaseResponseVO {

    String ruleCheckCode;
    String ruleCheckMsg;

    public enum RuleCode {

        A00,

        A01,

        A02,

        A03,

        A04;

        private RuleCode() {

        }
    }
}
