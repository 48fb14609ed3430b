/*
 * Declares the business-area operations a provider must supply: adding an area with its image
 * URLs, raising or cancelling a praise count, raising visit counts, and paged listings with
 * matching Integer totals for sellers, users and single stores.
 */
package com.x.mymall.business.contract.service;

import com.x.mymall.business.contract.dto.BusinessAreaDTO;

import java.util.List;

public interface BusinessAppService
{

    public abstract BusinessAreaDTO addBusinessArea(BusinessAreaDTO businessAreaDTO, List imageUrlList);

    public abstract BusinessAreaDTO addPraiseCount(Long businessAreaId);

    /**
     * Takes and returns raw Lists, so the element types are fixed by the implementation, not by
     * this signature.
     */
    public abstract List addVisitCount(List businessAreaIds);

    public abstract BusinessAreaDTO cancelPraiseCount(Long businessAreaId);

    public abstract Integer getBusinessAreaListByStoreIdTotality(Long storeId);

    public abstract List getBusinessAreaListByStoreIdUser(Long storeId, Integer pageNum, Integer pageSize);

    public abstract List getBusinessAreaListSeller(Integer pageNum, Integer pageSize);

    public abstract List getBusinessAreaListUser(Integer pageNum, Integer pageSize);

    public abstract Integer getBusinessAreaTotalitySeller();

    public abstract Integer getBusinessAreaTotalityUser();
}
