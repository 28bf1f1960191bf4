package app.data;

import c3.d_2;

import java.util.List;

import app.account.UserAllMessageData;
import app.payment.AccountInfo;

/**
 * Every method takes a continuation last and returns an untyped Object. Lists are raw, so element
 * types are not checked here.
 */
public interface ListDao {
    Object replaceAll(List list, d_2 continuation);

    Object updateAll(List list, d_2 continuation);

    Object removeAll(List list, d_2 continuation);

    Object appendItems(String name, List items, d_2 continuation);

    Object deleteAll(List list, d_2 continuation);

    Object markRead(List list, d_2 continuation);

    Object saveFilter(AccountInfo filter, d_2 continuation);

    Object setItems(String name, List items, d_2 continuation);

    Object insertAll(List list, d_2 continuation);

    Object upsert(UserAllMessageData data, d_2 continuation);
}
