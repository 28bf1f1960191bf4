package app.payment.mapping

import ru.pelveza.data.entities.remote.CheckPayPar
import ru.pelveza.data.entities.remote.CheckPayService
import ru.pelveza.data.entities.remote.PaymentServiceDto

/**
 * A payee found by the service search (ServiceList) as the payment check (CheckPay) takes it: the
 * same payee fields, with [pars] the payment details filled so far (null before the first step).
 */
object PaymentServiceMapper {
    @JvmStatic
    fun map(dto: PaymentServiceDto, pars: List<CheckPayPar>?) = CheckPayService(
        isClosed = dto.isClosed,
        id = dto.id,
        iconName = dto.iconName,
        bic = dto.bic,
        account = dto.account,
        lSc = dto.lSc,
        inn = dto.inn,
        nameAccount = dto.nameAccount,
        name = dto.serviceName,
        numOrg = dto.numOrg,
        bankName = dto.bankName,
        corrAccount = dto.corrAccount,
        stornoDisabled = dto.stornoDisabled,
        typePayment = dto.typePayment,
        sysMessage = dto.sysMessage,
        kpp = dto.kpp,
        pars = pars,
    )
}
