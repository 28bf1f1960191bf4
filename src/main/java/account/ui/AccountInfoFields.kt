package account.ui

import app.account.AccountInfoData

// The account details that the account screen shows, under the names it reads them by: the
// address on two lines (region, then street), the residents and the total area.

val AccountInfoData.firstName: String get() = regionAddress.orEmpty()

val AccountInfoData.lastName: String get() = streetAddress.orEmpty()

val AccountInfoData.ordersCount: Int get() = countResident

val AccountInfoData.pagesCount: Double get() = totalArea
