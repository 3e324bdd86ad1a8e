/*
 * Holds the parameters for starting a charge: order number, control mode, limit, validation flag
 * and corporate flag. Each coded field has two setters, one taking a raw Integer and one taking a
 * nested enum whose int code is stored, so callers can pass either. The getters return the stored
 * Integer, never the enum.
 */
package com.priridex.aloe.bean.request.charge;

public class ChargeStartReq {

    private String orderNo;
    /**
     * 操作类型: 0 金额控制 1 时间控制 2 充满自停 3电量控制
     */
    private Integer opType;
    /**
     * The limit for the chosen mode; the enum setter stores LimitData's limit, which is 0 for both
     * listed entries.
     */
    private Integer limitData;
    /**
     * Defaults to 1, the same code as Validate.NOT_VALIDATE, so a request that never sets it
     * carries that value.
     */
    private Integer needValidate = 1;
    /**
     * 1:企业用户  0:个人用户
     */
    private Integer isCorporateOrder;


    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getLimitData() {
        return limitData;
    }

    public void setLimitData(Integer limitData) {
        this.limitData = limitData;
    }

    /**
     * Stores only the limit number; the mode paired inside the LimitData is not copied to opType,
     * so setOpType must be called on its own.
     */
    public void setLimitData(LimitData limitData) {
        this.limitData = limitData.getLimit();
    }

    public Integer getOpType() {
        return opType;
    }

    public void setOpType(OperateType operateType) {
        this.opType = operateType.getOperateType();
    }

    public Integer getNeedValidate() {
        return needValidate;
    }

    public void setNeedValidate(Validate needValidate) {
        this.needValidate = needValidate.getValidate();
    }

    public Integer getIsCorporateOrder() {
        return isCorporateOrder;
    }

    public void setIsCorporateOrder(OrderType isCorporateOrder) {
        this.isCorporateOrder = isCorporateOrder.getOrderType();
    }

    public void setOpType(Integer opType) {
        this.opType = opType;
    }

    public void setNeedValidate(Integer needValidate) {
        this.needValidate = needValidate;
    }

    public void setIsCorporateOrder(Integer isCorporateOrder) {
        this.isCorporateOrder = isCorporateOrder;
    }

    /**
     * Codes 0 to 3 follow the same order as the opType comment above.
     */
    public enum OperateType {

        MONEY_CONTROL(0),
        TIME_CONTROL(1),
        FULL_CONTROL(2),
        ELE_CONTROL(3);

        private int operateType;

        OperateType(int operateType) {
            this.operateType = operateType;
        }

        public int getOperateType() {
            return operateType;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

    }

    /**
     * Preset limits, each tied to a mode; both entries carry 0.
     */
    public enum LimitData {

        LIMIT_MONEY_FULL(OperateType.MONEY_CONTROL, 0),
        LIMIT_TIME_FULL(OperateType.TIME_CONTROL, 0);

        private OperateType operateType;
        private int limit;

        LimitData(OperateType operateType, int limit) {
            this.operateType = operateType;
            this.limit = limit;
        }

        public OperateType getOperateType() {
            return operateType;
        }

        public void setOperateType(OperateType operateType) {
            this.operateType = operateType;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }

    /**
     * NEED_VALIDATE maps to 0 and NOT_VALIDATE to 1.
     */
    public enum Validate {

        NEED_VALIDATE(0),
        NOT_VALIDATE(1);

        private int validate;

        Validate(int validate) {
            this.validate = validate;
        }

        public int getValidate() {
            return validate;
        }

        public void setValidate(int validate) {
            this.validate = validate;
        }


    }

    /**
     * PERSON_ORDER gives 0 and COMPANY_ORDER gives 1, matching the isCorporateOrder comment.
     */
    public enum OrderType {

        PERSON_ORDER(0),
        COMPANY_ORDER(1);

        private int orderType;

        OrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

    }

}
