package app.model

// The chip family a watch reports through its feature bits.
enum class ChipType {
    IC_UNKNOWN, IC_8762C, IC_6621, IC_8773, IC_568X
}
