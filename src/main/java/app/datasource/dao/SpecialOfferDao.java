/*
 * Declares inserting SpecialOffer records and finding or deleting them by flagSkuId.
 */
package app.datasource.dao;

import com.valvino.bodydiary.datasource.model.SpecialOffer;

public interface SpecialOfferDao extends BaseDao {
    void insert(SpecialOffer specialOffers);

    void deleteByFlagSkuId(String skuId);

    SpecialOffer getByFlagSkuId(String flagSkuId);
}
