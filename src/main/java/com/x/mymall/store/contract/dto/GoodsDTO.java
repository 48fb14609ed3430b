/*
 * Represents one goods item as a serializable bean that nests category and unit DTOs and keeps
 * both an id and a localId. equals and hashCode take identity only from localId, so these objects
 * act as hash-set members and map keys by localId. When localId is null they fall back to object
 * identity. All other members store or return values as given.
 */
package com.x.mymall.store.contract.dto;

import java.io.Serializable;
import java.util.Date;

public class GoodsDTO implements Serializable {

	private static final long serialVersionUID = -8369300616334359649L;

	private String barcode;

	private GoodsCategoryDTO category;

	private Double costPrice;

	private Date createdTime;

	private Integer credits;

	private String defaultImageUrl;

	private String description;

	private Double discount;

	private Long id;

	/**
	 * The byte array is stored and returned by reference, not copied. Edits to the array after
	 * setImagePathApp, or to the result of getImagePathApp, change this object's content.
	 */
	private byte[] imagePathApp;

	/**
	 * localId drives both equals and hashCode. Changing it while the object sits in a HashSet, or
	 * serves as a HashMap key, leaves the object in the wrong bucket, and lookups for it then
	 * fail.
	 */
	private Long localId;

	private String name;

	private Double price;

	private Long sellerId;

	private String skuNumber;

	private Long storeId;

	private GoodsUnitDTO unit;

	private Date updatedTime;

	private Integer usedCount;

	private Integer version;

	/**
	 * Equality rests on localId alone; an item without a localId equals only itself. Two items with
	 * the same localId are equal even when id, name or price differ.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o != null) {
			GoodsDTO dto = (GoodsDTO) o;
			// Only this side's localId is null-guarded, because the comparison calls equals on it.
			// If dto's localId is null, that call simply returns false.
			if ((dto != null) && (this == dto || this.getLocalId() != null && this.getLocalId().equals(dto.getLocalId()))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// This matches equals: equal localIds give equal hashes through Long.hashCode, so localId
		// 5 hashes to 5. With a null localId, System.identityHashCode pairs with the identity-only
		// equality.
		return this.getLocalId() == null ? System.identityHashCode(this) : this.getLocalId().hashCode();
	}

	/**
	 * A static accessor for the serialization constant; it reads only the static field, so it
	 * needs no instance.
	 */
	public static long getSerialVersionUID() {
		return GoodsDTO.serialVersionUID;
	}

	public String getBarcode() {
		return barcode;
	}

	public GoodsCategoryDTO getCategory() {
		return category;
	}

	public Double getCostPrice() {
		return this.costPrice;
	}

	public Date getCreatedTime() {
		return createdTime;
	}

	public Integer getCredits() {
		return this.credits;
	}

	public String getDefaultImageUrl() {
		return defaultImageUrl;
	}

	public String getDescription() {
		return description;
	}

	public Double getDiscount() {
		return discount;
	}

	public Long getId() {
		return id;
	}

	public byte[] getImagePathApp() {
		return this.imagePathApp;
	}

	public Long getLocalId() {
		return this.localId;
	}

	public String getName() {
		return name;
	}

	public Double getPrice() {
		return price;
	}

	public Long getSellerId() {
		return sellerId;
	}

	public String getSkuNumber() {
		return skuNumber;
	}

	public Long getStoreId() {
		return storeId;
	}

	public GoodsUnitDTO getUnit() {
		return unit;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public Integer getUsedCount() {
		return usedCount;
	}

	public Integer getVersion() {
		return version;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setCategory(GoodsCategoryDTO category) {
		this.category = category;
	}

	public void setCostPrice(Double costPrice) {
		this.costPrice = costPrice;
	}

	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	public void setCredits(Integer credits) {
		this.credits = credits;
	}

	public void setDefaultImageUrl(String defaultImageUrl) {
		this.defaultImageUrl = defaultImageUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImagePathApp(byte[] imagePathApp) {
		this.imagePathApp = imagePathApp;
	}

	public void setLocalId(Long localId) {
		this.localId = localId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public void setSkuNumber(String skuNumber) {
		this.skuNumber = skuNumber;
	}

	public void setStoreId(Long storeId) {
		this.storeId = storeId;
	}

	public void setUnit(GoodsUnitDTO unit) {
		this.unit = unit;
	}

	public void setUpdatedTime(Date updateTime) {
		this.updatedTime = updateTime;
	}

	public void setUsedCount(Integer usedCount) {
		this.usedCount = usedCount;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}
}
