/*
 * Entity holding two public integers, sign and ticket; SignCardNumResult uses it as data.
 */
package com.belnelin.huluz.http.result.sign;

import com.belnelin.huluz.entity.BaseEntity;

public class SignTicketNumAndCountEntity extends BaseEntity {
    public int sign;
    public int ticket;
}
