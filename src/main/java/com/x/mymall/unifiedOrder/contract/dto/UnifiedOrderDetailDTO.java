/*
 * Serializable order line that also serves as an operation record. UploadDetailsTask sends it to
 * operateOrderDetail, and getOrderOperateList returns it.
 */
package com.x.mymall.unifiedOrder.contract.dto;

import java.io.Serializable;

/**
 * One goods line of a unified order. operateType 0 adds, 1 takes back; status 1 is not yet
 * confirmed, 3 revoked.
 */
public class UnifiedOrderDetailDTO implements Serializable {

	/**
	 * The id that confirmOrderDetails and revokeOrderDetail take.
	 */
	private Long id;
	private Long goodsId;
	private String goodsName;
	private Double price;
	/**
	 * With operateOrderDetail this is how many are added or taken back; e.g. operateType 1 with
	 * quantity 2 takes two back.
	 */
	private Integer quantity;
	private String remark;
	/**
	 * A revoked line (3) no longer counts toward the order's total, as revokeOrderDetail
	 * describes.
	 */
	private Integer status;
	private Integer operateType;
	private String createTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getQuantity() {
		return quantity;
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getOperateType() {
		return operateType;
	}

	public void setOperateType(Integer operateType) {
		this.operateType = operateType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
