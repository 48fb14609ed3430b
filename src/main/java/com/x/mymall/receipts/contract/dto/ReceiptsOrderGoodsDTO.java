package com.x.mymall.receipts.contract.dto;

import java.io.Serializable;

/**
 * @Description: 支付单商品数据传输对象
 */
public class ReceiptsOrderGoodsDTO implements Serializable {
	/**
	 * 条码
	 */
	private String barcode;
	/**
	 * 成本单价
	 */
	private Double costPrice;
	/**
	 * 默认图片URL
	 */
	private String defaultImageUrl;
	/**
	 * 描述
	 */
	private String description;
	/**
	 * 商品ID
	 */
	private Long goodsId;
	/**
	 * ID
	 */
	private Long id;
	/**
	 * 名称
	 */
	private String name;
	/**
	 * 支付单ID
	 */
	private Long orderId;
	/**
	 * 数量
	 */
	private Integer quantity;
	/**
	 * 库存数量
	 */
	private Integer stockNumber;
	/**
	 * 类型
	 */
	private Integer type;
	/**
	 * 单价
	 */
	private Double unitPrice;
	/**
	 * 版本号
	 */
	private Integer version;

	/**
	 * 以id判断是否为相同对象
	 */
	@Override
	public boolean equals(Object o) {
		// Equality rests on id alone; a line without an id equals only itself. Two lines with the
		// same id but a different quantity, price or barcode compare equal.
		boolean result = false;

		// A null argument returns false.
		if (o != null) {
			ReceiptsOrderGoodsDTO dto = (ReceiptsOrderGoodsDTO) o;
			// Compares primitive long values, so equal ids outside the Long cache range -128..127
			// still match. Comparing the Long objects with == would not.
			if (dto != null && (this == dto || this.getId() != null && dto.getId() != null
					&& this.getId().longValue() == dto.getId().longValue())) {
				result = true;
			}
		}

		return result;
	}
	/**
	 * 条码
	 * @return
	 */
	public String getBarcode() {
		return barcode;
	}

	/**
	 * 成本单价
	 * @return
	 */
	public Double getCostPrice() {
		return costPrice;
	}

	/**
	 * 默认图片URL
	 * @return
	 */
	public String getDefaultImageUrl() {
		return defaultImageUrl;
	}

	/**
	 * 描述
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 商品ID
	 * @return
	 */
	public Long getGoodsId() {
		return goodsId;
	}

	/**
	 * ID
	 * @return
	 */
	public Long getId() {
		return id;
	}

	/**
	 * 名称
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * 支付单ID
	 * @return
	 */
	public Long getOrderId() {
		return orderId;
	}

	/**
	 * 数量
	 * @return
	 */
	public Integer getQuantity() {
		return quantity;
	}

	/**
	 * 库存数量
	 * @return
	 */
	public Integer getStockNumber() {
		return stockNumber;
	}

	/**
	 * 类型
	 * @return
	 */
	public Integer getType() {
		return type;
	}

	/**
	 * 单价
	 * @return
	 */
	public Double getUnitPrice() {
		return unitPrice;
	}

	/**
	 * 版本号
	 * @return
	 */
	public Integer getVersion() {
		return version;
	}

	/**
	 * Uses only id, or identity when id is null, matching equals, so objects that compare equal share a hash.
	 */
	@Override
	public int hashCode() {
		if (this.getId() == null) {
			return System.identityHashCode(this);
		}
		return this.getId().hashCode();
	}

	/**
	 * 条码
	 * @param barcode
	 */
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	/**
	 * 成本单价
	 * @param costPrice
	 */
	public void setCostPrice(Double costPrice) {
		this.costPrice = costPrice;
	}

	/**
	 * 默认图片URL
	 * @param defaultImageUrl
	 */
	public void setDefaultImageUrl(String defaultImageUrl) {
		this.defaultImageUrl = defaultImageUrl;
	}

	/**
	 * 描述
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 商品ID
	 * @param goodsId
	 */
	public void setGoodsId(Long goodsId) {
		this.goodsId = goodsId;
	}

	/**
	 * ID
	 * @param id
	 */
	public void setId(Long id) {
		// Changing id on an object held in a HashSet, or used as a HashMap key, leaves it filed
		// under the old hash, so later lookups miss it.
		this.id = id;
	}

	/**
	 * 名称
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 支付单ID
	 * @param orderId
	 */
	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	/**
	 * 数量
	 * @param quantity
	 */
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	/**
	 * 库存数量
	 * @param stockNumber
	 */
	public void setStockNumber(Integer stockNumber) {
		this.stockNumber = stockNumber;
	}

	/**
	 * 类型
	 * @param type
	 */
	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * 单价
	 * @param unitPrice
	 */
	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * 版本号
	 * @param version
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}

	private Integer putawayStatus;

	public Integer getPutawayStatus() {
		return putawayStatus;
	}

	public void setPutawayStatus(Integer putawayStatus) {
		this.putawayStatus = putawayStatus;
	}
}
