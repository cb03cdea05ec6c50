/*
 * Seven verification states, each giving its own wire string through the abstract value property
 * instead of relying on the constant name.
 */
package network.mintex.module_kyc.entity.ui.data

enum class VerifyStatus {
    SUBMISSION_REQUESTED {
        override val value: String
            get() = "submission_requested"
    },

    PENDING {
        override val value: String
            get() = "pending"
    },

    PROCESSING {
        override val value: String
            get() = "processing"
    },

    APPROVED {
        override val value: String
            get() = "approved"
    },

    REJECTED {
        override val value: String
            get() = "rejected"
    },

    REQUIRE_ACTION {
        override val value: String
            get() = "require_action"
    },

    RESUBMISSION_REQUESTED {
        override val value: String
            get() = "resubmission_requested"
    };

    /**
     * Abstract, so every constant must supply a string; REQUIRE_ACTION.value returns
     * "require_action", which is the constant name in lowercase.
     */
    abstract val value: String
}
