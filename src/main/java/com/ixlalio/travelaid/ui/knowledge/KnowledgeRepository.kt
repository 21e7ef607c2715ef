/*
 * Keeps four categories and nine articles in memory and answers lookups over them by category id,
 * by article id or by keyword. Every lookup reads the same private list, which is never changed
 * after the object is first built, so calls can come in any order and repeated calls give the same
 * results. Articles are tied to categories only by matching the categoryId string against a
 * category's first field; nothing checks that the id actually exists.
 */
package com.ixlalio.travelaid.ui.knowledge

import com.ixlalio.travelaid.R

/**
 * 速记贴士内容：分类与文章皆为静态编纂
 */
object KnowledgeRepository {

    /**
     * The first field is the id that articles match on. With the list below, "commute", "shelf"
     * and "family" each have two articles and "reapply" has three. A category id with no articles
     * is still listed here and simply yields an empty list from articlesOf.
     */
    val categories: List<KnowledgeCategory> = listOf(
        KnowledgeCategory("commute", "通勤用量", "把「一次出门」折算成毫升"),
        KnowledgeCategory("reapply", "补涂与损耗", "出汗、摩擦、时间带来的缺口"),
        KnowledgeCategory("shelf", "选购与效期", "买多少、开瓶后还能用多久"),
        KnowledgeCategory("family", "家庭份量", "多人出行如何分配库存"),
    )

    /**
     * Results from articlesOf, search and findById all come back in this list order. Ids are
     * unique here, so findById can only ever match one article. Two articles share the same cover
     * drawable. The bullets and doseTips fields are shown to readers but are not looked at by
     * search.
     */
    private val allArticles: List<Article> = listOf(
        Article(
            id = "xl_commute_matrix",
            categoryId = "commute",
            title = "通勤一次要涂多少",
            subtitle = "用场景×时长矩阵，比凭感觉更准确",
            summary = "本 App 的配方台给出的是「一次完整涂抹」的毫升数，不是 SPF 倍数。",
            coverImageRes = R.drawable.img_xl_article_01,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "先固定「单次用量」",
                    paragraphs = listOf(
                        "通勤通常暴露脸、颈、手背，矩阵会把 30–60 分钟的用量压在 1–3 ml 左右；若你穿短袖，户外列更接近真实消耗。",
                    ),
                    stepIndex = 1,
                    doseTips = listOf("通勤 60 分钟常见约 1.6–2.4 ml", "手背单独补 0.3 ml 起"),
                ),
                ArticleSection(
                    heading = "对照库存再出门",
                    paragraphs = listOf(
                        "记一笔后，速记按日累加；配方台的「出行带量」会用同一格毫升 × 天数，对照你录入的真实库存。",
                    ),
                    stepIndex = 2,
                    doseTips = listOf("示例库存不能记账，请录入实瓶"),
                ),
            ),
        ),
        Article(
            id = "xl_week_estimate",
            categoryId = "commute",
            title = "一周要准备多少毫升",
            subtitle = "把工作日与周末分开算，再合并",
            summary = "速记里的 14 日斜率图，就是用这件事沉淀出来的。",
            coverImageRes = R.drawable.img_xl_article_02,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "工作日 × 次数",
                    paragraphs = listOf("统计一周出门几次，每次用配方台对应格的毫升。"),
                    stepIndex = 1,
                    doseTips = listOf("5 天通勤 × 2.0 ml ≈ 10 ml/周"),
                ),
                ArticleSection(
                    heading = "周末加成",
                    paragraphs = listOf("海边、骑行列系数更高，单独加在周末两天。"),
                    stepIndex = 2,
                    doseTips = listOf("户外 120 分钟常 > 8 ml 单次"),
                ),
            ),
        ),
        Article(
            id = "xl_reapply_rule",
            categoryId = "reapply",
            title = "什么时候该补涂",
            subtitle = "看时长与活动，不靠闹钟死记",
            summary = "补涂 = 再涂一整次用量，不是薄薄点一下。",
            coverImageRes = R.drawable.img_xl_article_03,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "时间阈值",
                    paragraphs = listOf("高强度户外约 2 小时应补一次；通勤室内为主可放宽。"),
                    stepIndex = 1,
                    doseTips = listOf("补涂用量 = 当次矩阵毫升"),
                ),
                ArticleSection(
                    heading = "擦掉就要补",
                    paragraphs = listOf("毛巾、衣领摩擦、游泳擦干都会刮掉薄膜。"),
                    bullets = listOf("出汗后前额、鼻梁优先补", "穿脱外套后肩臂检查"),
                    stepIndex = 2,
                ),
            ),
        ),
        Article(
            id = "xl_loss_budget",
            categoryId = "reapply",
            title = "损耗算进速记",
            subtitle = "漏涂、挤少了，都会在周用量上体现",
            summary = "记一笔越勤，预测越准。",
            coverImageRes = R.drawable.img_xl_article_04,
            readMinutes = 2,
            sections = listOf(
                ArticleSection(
                    heading = "记录即校准",
                    paragraphs = listOf("若本周实际用量高于矩阵预测，说明漏涂少或活动强度更高。"),
                    stepIndex = 1,
                    doseTips = listOf("日均 > 预测 20% 时调高每次用量"),
                ),
            ),
        ),
        Article(
            id = "xl_shelf_life",
            categoryId = "shelf",
            title = "开瓶后还有多少有效期",
            subtitle = "看瓶身月数 + 开封日，库存页会提示",
            summary = "过期霜体不要继续扣减库存。",
            coverImageRes = R.drawable.img_xl_article_05,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "录入开封与效期",
                    paragraphs = listOf("添加实瓶时填写效期；接近 30 天时优先用完或补货。"),
                    stepIndex = 1,
                    doseTips = listOf("乳液开瓶常见 6–12 个月"),
                ),
            ),
        ),
        Article(
            id = "xl_buy_size",
            categoryId = "shelf",
            title = "买 30 还是买 50",
            subtitle = "用周用量 × 4 对比容量",
            summary = "出行带量会建议补货规格。",
            coverImageRes = R.drawable.img_xl_article_06,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "算清四周总需求",
                    paragraphs = listOf("速记周总毫升 × 4，与库存剩余对比；不够则加入补货清单。"),
                    stepIndex = 1,
                    doseTips = listOf("家庭多人时乘成员数再估"),
                ),
            ),
        ),
        Article(
            id = "xl_family_split",
            categoryId = "family",
            title = "多人共用一支怎么分",
            subtitle = "按人设置日均毫升，再看占比",
            summary = "速记「按人分配」只做示意，数据来自成员表。",
            coverImageRes = R.drawable.img_xl_article_07,
            readMinutes = 3,
            sections = listOf(
                ArticleSection(
                    heading = "每人一个日均",
                    paragraphs = listOf("孩子户外多、成年人通勤为主，日均毫升应不同。"),
                    stepIndex = 1,
                    doseTips = listOf("孩子可略高于体重比例"),
                ),
            ),
        ),
        Article(
            id = "xl_season_tune",
            categoryId = "reapply",
            title = "换季怎么调档案",
            subtitle = "冬季 UV 低也要涂，夏季拉大补涂频率",
            summary = "出行 Tab 时段安排会读季节/天气；离线估算仅供参考。",
            coverImageRes = R.drawable.img_xl_article_03,
            readMinutes = 2,
            sections = listOf(
                ArticleSection(
                    heading = "调季节与天气",
                    paragraphs = listOf("档案切换后，配方环境卡与出行时段会一起更新。"),
                    stepIndex = 1,
                    doseTips = listOf("阴天仍建议基础用量，勿归零"),
                ),
            ),
        ),
        Article(
            id = "xl_trip_pack",
            categoryId = "family",
            title = "短途出行带哪一支",
            subtitle = "配方台出行带量 + 库存实瓶",
            summary = "优先消耗临期、剩余量接近行程需求的那支。",
            coverImageRes = R.drawable.img_xl_article_08,
            readMinutes = 2,
            sections = listOf(
                ArticleSection(
                    heading = "三天出行示例",
                    paragraphs = listOf("选矩阵格 → 出行天数 3 → 对照库存；缺口一键进补货清单。"),
                    stepIndex = 1,
                    doseTips = listOf("喷雾按次按压也要折成 ml 记账"),
                ),
            ),
        ),
    )

    /**
     * Uses an exact, case-sensitive comparison, so "Commute" matches nothing. An unknown id gives
     * an empty list, not null. For example, "reapply" returns xl_reapply_rule, xl_loss_budget and
     * xl_season_tune in that order.
     */
    fun articlesOf(categoryId: String): List<Article> =
        allArticles.filter { it.categoryId == categoryId }

    /**
     * Returns null when no article has this id. If duplicate ids were ever added, the earlier
     * entry in allArticles would hide the later one.
     */
    fun findById(id: String): Article? =
        allArticles.firstOrNull { it.id == id }

    /**
     * The getter reads the list size each time it is called. With the fixed list above it is
     * always nine.
     */
    val totalCount: Int get() = allArticles.size

    /**
     * Searches the title, the summary, and each section's heading and paragraphs. It does not
     * search the subtitle, bullets or doseTips. The heading is nullable, which is why its result
     * is compared with true.
     */
    fun search(keyword: String): List<Article> {
        // Trimming first means a query made only of spaces is treated the same as an empty one.
        val q = keyword.trim()
        // An empty query returns every article instead of none, so a cleared search box shows the
        // full list of nine.
        if (q.isEmpty()) return allArticles
        // ignoreCase only matters for Latin letters. For example, "spf" still matches
        // xl_commute_matrix through the "SPF" in its summary. The query "补涂" matches
        // xl_reapply_rule through its title, but not xl_season_tune, because that article has the
        // term only in its subtitle, which is not checked.
        return allArticles.filter { article ->
            article.title.contains(q, ignoreCase = true) ||
                article.summary.contains(q, ignoreCase = true) ||
                article.sections.any { section ->
                    section.heading?.contains(q, ignoreCase = true) == true ||
                        section.paragraphs.any { it.contains(q, ignoreCase = true) }
                }
        }
    }
}
