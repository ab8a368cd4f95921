/*
 * Holds one order's summary as strings together with a list of per-item rows. The outer object
 * carries order-level ids, statuses, fees, coupon amounts and totals, and each OrderInfo row
 * carries its own copies of many of the same field names. No method computes or checks anything:
 * every getter returns the stored reference and every setter replaces it, so values are whatever
 * text a caller or mapper supplied. OrderInfo is an inner class, not a static one, so each row
 * belongs to an enclosing OrderInfoResult instance.
 */
package com.obrinor.justgo.lib.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so the rows list and each OrderInfo in it go through Java serialization
 * along with this object.
 */
public class OrderInfoResult implements Serializable {

	/** 交易状态  */
	private String appStatus;
	/** 交易状态名称  */
	private String appStatusName;
	/** 卡号  */
	private String cardNumber;
	/**
	 * A free-form string like the other fields. Each OrderInfo row has its own chargeType, which
	 * is never synchronised with this one.
	 */
	private String chargeType;
	/** 优惠抵扣金额  */
	private String couponDeductionAmount;
	/** 优惠入卡金额  */
	private String couponOpeningAmount;
	/** 优惠充值金额  */
	private String couponRechargeAmount;
	/** 优惠券类型  */
	private String couponType;
	/**
	 * Kept as text. No date parsing happens here, so comparing two orders by creation time needs
	 * parsing first.
	 */
	private String created;
	/** 业务类型  */
	private String displayBizType;
	private String enrollStatus;
	private String invoiceStatus;
	/** 开卡是否保留实体卡  */
	private String isKeepEntityCard;
	/** 主订单号  */
	private String mainOrderId;
	/** 主订单状态  */
	private String mainOrderStatus;
	/** 开卡费  */
	private String openCardFee;
	/** 业务类型  */
	private String orderBizType;
	private String paymentName;
	/** 事务处理完成时间  */
	private String processingTime;
	/** 充值金额  */
	private String rechargeAmount;
	/** 记录订单id  */
	private String recordOrderId;
	/**
	 * Null until setRows is called, so callers that iterate it must check for null. The setter
	 * stores the caller's list reference rather than a copy.
	 */
	private List<OrderInfo> rows;
	private String serialNo;
	private String servicePrice;
	private String setsmCode;
	private String status;
	/** 商品总金额  */
	private String totalAmount;
	private String tsmCardType;
	/**
	 * The mixed-case name carries into getVouCherNo and setVouCherNo, so the bean property name is
	 * vouCherNo.
	 */
	private String vouCherNo;
	/** 写卡金额  */
	private String writeAmount;
	/**
	 * This is the only field with an initializer. getCityID returns "" rather than null until a
	 * setter runs, and setCityID(null) still turns it into null.
	 */
	private String cityID = "";

	/**
	 * Returns the order-level status. Each row keeps its own appStatus, and setting either one
	 * never changes the other.
	 */
	public String getAppStatus() {
		return appStatus;
	}
	public String getAppStatusName() {
		return appStatusName;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public String getChargeType() {
		return chargeType;
	}
	public String getCityID() {
		return cityID;
	}
	public String getCouponDeductionAmount() {
		return couponDeductionAmount;
	}
	public String getCouponOpeningAmount() {
		return couponOpeningAmount;
	}
	public String getCouponRechargeAmount() {
		return couponRechargeAmount;
	}
	public String getCouponType() {
		return couponType;
	}
	public String getCreated() {
		return created;
	}
	public String getDisplayBizType() {
		return displayBizType;
	}
	public String getEnrollStatus() {
		return enrollStatus;
	}
	public String getInvoiceStatus() {
		return invoiceStatus;
	}
	public String getIsKeepEntityCard() {
		return isKeepEntityCard;
	}
	public String getMainOrderId() {
		return mainOrderId;
	}
	public String getMainOrderStatus() {
		return mainOrderStatus;
	}
	/**
	 * Returns the fee text unchanged, for example "10.00" stays a string, so arithmetic needs
	 * parsing first.
	 */
	public String getOpenCardFee() {
		return openCardFee;
	}
	public String getOrderBizType() {
		return orderBizType;
	}
	public String getPaymentName() {
		return paymentName;
	}
	public String getProcessingTime() {
		return processingTime;
	}
	public String getRechargeAmount() {
		return rechargeAmount;
	}
	public String getRecordOrderId() {
		return recordOrderId;
	}
	/**
	 * Returns the live list, so adding or removing elements through it changes this object's rows.
	 */
	public List<OrderInfo> getRows() {
		return rows;
	}
	public String getSerialNo() {
		return serialNo;
	}
	public String getServicePrice() {
		return servicePrice;
	}
	public String getSetsmCode() {
		return setsmCode;
	}
	public String getStatus() {
		return status;
	}
	/**
	 * The order total is stored as given. Nothing here checks it against the row totals in rows.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}
	public String getTsmCardType() {
		return tsmCardType;
	}
	public String getVouCherNo() {
		return vouCherNo;
	}
	/**
	 * Order-level write amount. Each OrderInfo has a separate writeAmount field, and the rows are
	 * never summed into this one.
	 */
	public String getWriteAmount() {
		return writeAmount;
	}
	public void setAppStatus(String appStatus) {
		this.appStatus = appStatus;
	}
	public void setAppStatusName(String appStatusName) {
		this.appStatusName = appStatusName;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	/**
	 * Accepts null, which replaces the empty-string default.
	 */
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	public void setCouponDeductionAmount(String couponDeductionAmount) {
		this.couponDeductionAmount = couponDeductionAmount;
	}
	public void setCouponOpeningAmount(String couponOpeningAmount) {
		this.couponOpeningAmount = couponOpeningAmount;
	}
	public void setCouponRechargeAmount(String couponRechargeAmount) {
		this.couponRechargeAmount = couponRechargeAmount;
	}
	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
	public void setCreated(String created) {
		this.created = created;
	}
	public void setDisplayBizType(String displayBizType) {
		this.displayBizType = displayBizType;
	}
	public void setEnrollStatus(String enrollStatus) {
		this.enrollStatus = enrollStatus;
	}
	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}
	public void setIsKeepEntityCard(String isKeepEntityCard) {
		this.isKeepEntityCard = isKeepEntityCard;
	}
	public void setMainOrderId(String mainOrderId) {
		this.mainOrderId = mainOrderId;
	}
	public void setMainOrderStatus(String mainOrderStatus) {
		this.mainOrderStatus = mainOrderStatus;
	}
	public void setOpenCardFee(String openCardFee) {
		this.openCardFee = openCardFee;
	}
	public void setOrderBizType(String orderBizType) {
		this.orderBizType = orderBizType;
	}
	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}
	public void setProcessingTime(String processingTime) {
		this.processingTime = processingTime;
	}
	public void setRechargeAmount(String rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}
	public void setRecordOrderId(String recordOrderId) {
		this.recordOrderId = recordOrderId;
	}
	/**
	 * Replaces the whole row list. The previous list is simply dropped, not merged.
	 */
	public void setRows(List<OrderInfo> rows) {
		this.rows = rows;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public void setServicePrice(String servicePrice) {
		this.servicePrice = servicePrice;
	}
	public void setSetsmCode(String setsmCode) {
		this.setsmCode = setsmCode;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setTsmCardType(String tsmCardType) {
		this.tsmCardType = tsmCardType;
	}
	public void setVouCherNo(String vouCherNo) {
		this.vouCherNo = vouCherNo;
	}
	public void setWriteAmount(String writeAmount) {
		this.writeAmount = writeAmount;
	}

	/**
	 * Inner rather than static, so each instance holds a hidden reference to an OrderInfoResult
	 * and must be created with outer.new OrderInfo(). Serializing a row also serializes that
	 * enclosing object.
	 */
	public class OrderInfo implements Serializable{


		/**
		 * Row-level status, independent of the outer status field with the same name.
		 */
		private String status;
		private String appStatus;
		private String appStatusName;
		private String productName;
		private String tsmStatus;
		private String writeAmount;	//写卡金额
		private String cardType;

		private String productOrderId;	//业务子订单
		/**
		 * Sub-order amount as text, with no link to orderBizAmount or totalAmount.
		 */
		private String productOrderAmount;

		private String mainOrderId;
		private String memberCode;
		/**
		 * Its accessors are getPrType and setPrType, giving the bean property name prType.
		 */
		private String prType;
		private String openCardType;
		private String productType;
		private String processingTime;
		private String remark;
		private String chargeType;
		private String displayBizType;

		private String orderBizType;//业务类型
		private String productCode;
		private String paymentType;
		private String orderBizAmount;
		private String totalAmount;	//商品总价
		private String tsmBizType;
		private String cardNumber;	//卡号
		private String paymentId;
		/**
		 * Kept as text. No version comparison is done here.
		 */
		private String version;
		private String couponCode;

		private String couponOpeningAmount;	//优惠入卡金额
		private String couponRechargeAmount;	//优惠充值金额
		private String couponType;	//优惠券类型

		/**
		 * Only rows carry this field. The outer class has created and processingTime but no
		 * placeOrderTime.
		 */
		private String placeOrderTime;
		/**
		 * Accessors are grouped in pairs rather than in field order. Each getter returns its field
		 * directly and each setter overwrites it.
		 */
		public String getOrderBizType() {
			return orderBizType;
		}
		public void setOrderBizType(String orderBizType) {
			this.orderBizType = orderBizType;
		}
		public String getProductCode() {
			return productCode;
		}
		public void setProductCode(String productCode) {
			this.productCode = productCode;
		}
		/**
		 * Row total, kept apart from OrderInfoResult.totalAmount. Nothing checks that the row
		 * totals add up to the order total.
		 */
		public String getTotalAmount() {
			return totalAmount;
		}
		public void setTotalAmount(String totalAmount) {
			this.totalAmount = totalAmount;
		}
		public String getPaymentType() {
			return paymentType;
		}
		public void setPaymentType(String paymentType) {
			this.paymentType = paymentType;
		}
		public String getOrderBizAmount() {
			return orderBizAmount;
		}
		public void setOrderBizAmount(String orderBizAmount) {
			this.orderBizAmount = orderBizAmount;
		}
		public String getTsmBizType() {
			return tsmBizType;
		}
		public void setTsmBizType(String tsmBizType) {
			this.tsmBizType = tsmBizType;
		}
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public String getCardNumber() {
			return cardNumber;
		}
		public void setCardNumber(String cardNumber) {
			this.cardNumber = cardNumber;
		}
		public String getPaymentId() {
			return paymentId;
		}
		public void setPaymentId(String paymentId) {
			this.paymentId = paymentId;
		}
		public String getProductOrderId() {
			return productOrderId;
		}
		public void setProductOrderId(String productOrderId) {
			this.productOrderId = productOrderId;
		}

		public String getTsmStatus() {
			return tsmStatus;
		}

		public void setTsmStatus(String tsmStatus) {
			this.tsmStatus = tsmStatus;
		}
		public String getCardType() {
			return cardType;
		}
		public void setCardType(String cardType) {
			this.cardType = cardType;
		}
		/**
		 * Per-row write amount. It is not copied from or into the order-level writeAmount.
		 */
		public String getWriteAmount() {
			return writeAmount;
		}
		public void setWriteAmount(String writeAmount) {
			this.writeAmount = writeAmount;
		}

		public String getVersion() {
			return version;
		}
		public void setVersion(String version) {
			this.version = version;
		}
		public String getAppStatus() {
			return appStatus;
		}
		public void setAppStatus(String appStatus) {
			this.appStatus = appStatus;
		}
		public String getCouponCode() {
			return couponCode;
		}
		public void setCouponCode(String couponCode) {
			this.couponCode = couponCode;
		}
		public String getChargeType() {
			return chargeType;
		}
		public void setChargeType(String chargeType) {
			this.chargeType = chargeType;
		}
		public String getProductOrderAmount() {
			return productOrderAmount;
		}
		public void setProductOrderAmount(String productOrderAmount) {
			this.productOrderAmount = productOrderAmount;
		}
		/**
		 * Returns whatever id was set, with no check that it matches the enclosing order's
		 * mainOrderId.
		 */
		public String getMainOrderId() {
			return mainOrderId;
		}
		public void setMainOrderId(String mainOrderId) {
			this.mainOrderId = mainOrderId;
		}

		public String getProductName() {
			return productName;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public String getOpenCardType() {
			return openCardType;
		}
		public void setOpenCardType(String openCardType) {
			this.openCardType = openCardType;
		}
		public String getProductType() {
			return productType;
		}
		public void setProductType(String productType) {
			this.productType = productType;
		}
		public String getPrType() {
			return prType;
		}
		public void setPrType(String prType) {
			this.prType = prType;
		}
		public String getAppStatusName() {
			return appStatusName;
		}
		public void setAppStatusName(String appStatusName) {
			this.appStatusName = appStatusName;
		}
		public String getRemark() {
			return remark;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		/**
		 * Row processing time, separate from the outer processingTime.
		 */
		public String getProcessingTime() {
			return processingTime;
		}
		public void setProcessingTime(String processingTime) {
			this.processingTime = processingTime;
		}
		public String getPlaceOrderTime() {
			return placeOrderTime;
		}
		public void setPlaceOrderTime(String placeOrderTime) {
			this.placeOrderTime = placeOrderTime;
		}
		public String getDisplayBizType() {
			return displayBizType;
		}
		public void setDisplayBizType(String displayBizType) {
			this.displayBizType = displayBizType;
		}
		/**
		 * Only rows carry a member code. The outer class has no such field.
		 */
		public String getMemberCode() {
			return memberCode;
		}
		public void setMemberCode(String memberCode) {
			this.memberCode = memberCode;
		}
		/**
		 * Coupon amounts are strings, so they must be parsed before adding. For example, "5" + "3"
		 * as strings concatenates to "53" instead of 8.
		 */
		public String getCouponOpeningAmount() {
			return couponOpeningAmount;
		}
		public void setCouponOpeningAmount(String couponOpeningAmount) {
			this.couponOpeningAmount = couponOpeningAmount;
		}
		public String getCouponRechargeAmount() {
			return couponRechargeAmount;
		}
		public void setCouponRechargeAmount(String couponRechargeAmount) {
			this.couponRechargeAmount = couponRechargeAmount;
		}
		public String getCouponType() {
			return couponType;
		}
		public void setCouponType(String couponType) {
			this.couponType = couponType;
		}


	}

}
