/*
 * Holds the knowledge quiz as a fixed, in-memory list of QuizQuestion entries that QuizViewModel
 * reads at construction. Each entry carries a number, a question, three lettered options, an index
 * and an explanation line.
 */
package com.ixlalio.travelaid.ui.knowledge

/**
 * As an object, the list is built once per process and shared by every QuizViewModel instance.
 */
object QuizRepository {
    /**
     * Every entry lists exactly three options, matching the 0..2 range that QuizViewModel.select
     * accepts, so adding a fourth option would need that check widened.
     */
    val questions = listOf(
        QuizQuestion(
            1,
            "配方台矩阵给出 2.0 ml，指的是什么？",
            listOf("A. 只涂脸的厚度", "B. 该场景×时长下一次完整涂抹量", "C. SPF 倍数的换算"),
            1,
            "矩阵格是单次完整涂抹的毫升估计，与场景裸露程度、时长有关。"
        ),
        QuizQuestion(
            2,
            "示例库存霜体可以「记一次使用」吗？",
            listOf("A. 可以，和真瓶一样", "B. 不可以，要先录入或清除示例", "C. 只有喷雾可以"),
            1,
            "示例数据用于演示界面，扣减与记账只对真实录入的霜体生效。"
        ),
        QuizQuestion(
            3,
            "出行 3 天对照库存显示还差 5 ml，应怎么做？",
            listOf("A. 忽略，出门再说", "B. 加入补货清单或先记一笔减少重复格", "C. 把示例霜体当真实库存"),
            1,
            "缺口可进补货清单；已购勾选后计入本月预算。"
        ),
        QuizQuestion(
            4,
            "补涂时应该涂多少？",
            listOf("A. 薄薄一层即可", "B. 与当次矩阵格相当的完整用量", "C. 只补鼻头"),
            1,
            "补涂是重新建立防护膜，用量应接近一次完整涂抹。"
        ),
        QuizQuestion(
            5,
            "本月预算支出从哪里来？",
            listOf("A. 自动按毫升×单价估算全部库存", "B. 仅补货清单中勾选「已购」的项", "C. 每记一笔流水扣款"),
            1,
            "预算只累计你标记已购的补货，避免首次安装就出现假花费。"
        ),
        QuizQuestion(
            6,
            "速记 14 日图为空时说明什么？",
            listOf("A. App 坏了", "B. 还没有记过账，去配方台记第一笔", "C. 必须买会员"),
            1,
            "记账后才会生成日用量快照与斜率图。"
        )
    )
}
