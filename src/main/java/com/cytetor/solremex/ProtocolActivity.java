/*
 * Shows the app's registration user agreement as styled text on a single screen. When the activity
 * is created it inflates activity_protocol, attaches a ProtocolFinishListener built around this
 * activity to the back image, then builds the whole agreement as one HTML string in code, parses
 * it with Html.fromHtml and places the styled result in the protocol TextView. The only state is
 * the two view references, and both are set in onCreate. Because the wording is a Java string
 * literal rather than a resource, any change to the text means editing that literal and keeping
 * its markup balanced.
 */
package com.cytetor.solremex;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Both fields are written only inside onCreate, after the layout has been inflated, so code that
 * reads them before onCreate has run sees null. Everything else this screen does comes from
 * BaseActivity through the super.onCreate call.
 */
public class ProtocolActivity extends BaseActivity {
    // 返回
    private ImageView backButton;
    // 协议
    private TextView protocolText;

    /**
     * The steps run in a fixed order: superclass setup, layout inflation, view lookup and click
     * wiring, and finally text rendering. This method reads nothing from savedInstanceState itself
     * and only passes it to the superclass. The agreement text is therefore rebuilt and parsed
     * again on every creation instead of being restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call has to come first, because Android throws if an activity's onCreate does not
        // reach the superclass implementation. Placing it here also means any setup in
        // BaseActivity.onCreate runs before this screen's views exist.
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below. Without it both lookups
        // return null, and setOnClickListener on the back view would then throw a
        // NullPointerException. The layout is expected to contain an ImageView with id back and a
        // TextView with id protocol. The results are cast to exactly those types, so a different
        // widget type under either id throws ClassCastException here.
        setContentView(R.layout.activity_protocol);

        // 返回
        backButton = (ImageView)findViewById(R.id.back);
        // The listener takes this activity as its constructor argument, so it keeps a reference to
        // the screen while the back view holds it. What a tap actually does is defined in
        // ProtocolFinishListener, not here, so any change to the back behaviour belongs in that
        // class.
        backButton.setOnClickListener(new ProtocolFinishListener(this));
        // 协议
        protocolText = (TextView)findViewById(R.id.protocol);

        // This is HTML markup, not plain text. The "\n" pieces and blank "\n" lines collapse to
        // ordinary whitespace when parsed, so only <br/> produces a visible line break; <br/><br/>
        // gives the blank gap after each article. A literal '<' or '&' added to the wording must
        // be written as &lt; or &amp;, or the parser will treat it as markup. Article headings use
        // the hex colour '#398e3d' with <big>. Clause numbers use the named colour 'Green', which
        // the parser resolves by name. The <strong> opened at article 1 is closed only at the very
        // end of the string, so everything from article 1 onward renders bold. Keep that closing
        // tag last when appending text.
        String protocol =
                "<b>本协议是您与农事录客户端（简称“农事录”）所有者示例软件集团（以下简称为“示例集团”）之间就农事录客户端服务等相关事宜所订立的契约，请您仔细阅读本注册协议，您点击“注册”按钮后，本协议即构成对双方有约束力的法律文件。</b><br/><br/>\n" +
                        "<strong><big><font color='#398e3d'>第1条本客户端服务条款的确认和接纳</font></big><br/><br/>\n" +
                        "<font color='Green'>1.1</font>  本客户端的各项电子服务的所有权和运作权归示例集团所有。用户同意所有注册协议条款并完成注册程序，才能成为本客户端的正式用户。用户确认：本协议条款是处理双方权利义务的契约，始终有效，法律另有强制性规定或双方另有特别约定的，依其规定。<br/>\n" +
                        "<font color='Green'>1.2</font>  用户点击同意本协议的，即视为用户确认自己具有享受本客户端服务、下单购买等相应的权利能力和行为能力，能够独立承担法律责任。<br/>\n" +
                        "<font color='Green'>1.3</font>  如果您在18周岁以下，您只能在父母或监护人的监护参与下才能使用本客户端。<br/>\n" +
                        "<font color='Green'>1.4</font>  示例集团保留在中华人民共和国大陆地区法施行之法律允许的范围内独自决定拒绝服务、关闭用户账户、清除或编辑内容或取消订单的权利。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第2条本客户端服务</font></big><br/><br/>\n" +
                        "<font color='Green'> 2.1</font>  农事录通过互联网依法为用户提供互联网信息等服务，用户在完全同意本协议及本客户端规定的情况下，方有权使用本客户端的相关服务。<br/>\n" +
                        "<font color='Green'>2.2</font>  用户必须自行准备如下设备和承担如下开支：      （1）上网设备，包括并不限于电脑或者其他上网终端、调制解调器及其他必备的上网装置；      （2）上网开支，包括并不限于网络接入费、上网设备租用费、手机流量费等.<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第3条用户信息</font></big><br/><br/>\n" +
                        "<font color='Green'>3.1</font>  用户应自行诚信向本客户端提供注册资料，用户同意其提供的注册资料真实、准确、完整、合法有效，用户注册资料如有变动的，应及时更新其注册资料。如果用户提供的注册资料不合法、不真实、不准确、不详尽的，用户需承担因此引起的相应责任及后果，并且示例集团保留终止用户使用农事录各项服务的权利。<br/>\n" +
                        "<font color='Green'>3.2</font>  用户在本客户端进行购买活动时，涉及用户真实姓名/名称、通信地址、联系电话、电子邮箱等隐私信息的，本站将予以严格保密，除非得到用户的授权或法律另有规定，本站不会向外界披露用户隐私信息。<br/>\n" +
                        "<font color='Green'>3.3</font>  用户注册成功后，将产生用户名和密码等账户信息，您可以根据本客户端规定改变您的密码。用户应谨慎合理的保存、使用其用户名和密码。用户若发现任何非法使用用户账号或存在安全漏洞的情况，请立即通知本客户端并向公安机关报案<br/>\n" +
                        "<font color='Green'>3.4</font>  用户同意，示例集团拥有通过邮件、短信电话等形式，向在本客户端注册、购买的用户发送订单信息、促销活动等告知信息的权利。<br/>\n" +
                        "<font color='Green'>3.5</font>  用户不得将在本站注册获得的账户借给他人使用，否则用户应承担由此产生的全部责任，并与实际使用人承担连带责任。<br/>\n" +
                        "<font color='Green'>3.6</font>  用户同意，农事录有权使用用户的注册信息、用户名、密码等信息，登陆进入用户的注册账户，进行证据保全，包括但不限于公证、见证等。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第4条用户依法言行义务</font></big><br/><br/>\n" +
                        "本协议依据国家相关法律法规规章制定，用户同意严格遵守以下义务：<br/>\n" +
                        "<font color='Green'>4.1</font>  不得传输或发表：煽动抗拒、破坏宪法和法律、行政法规实施的言论，煽动颠覆国家政权，推翻社会主义制度的言论，煽动分裂国家、破坏国家统一的的言论，煽动民族仇恨、民族歧视、破坏民族团结的言论；<br/>\n" +
                        "<font color='Green'>4.2</font>  从中国大陆向境外传输资料信息时必须符合中国有关法规；<br/>\n" +
                        "<font color='Green'>4.3</font>  不得利用本客户端从事洗钱、窃取商业秘密、窃取个人信息等违法犯罪活动；<br/>\n" +
                        "<font color='Green'>4.4</font> 不得干扰本客户端的正常运转，不得侵入本客户端及国家计算机信息系统；<br/>\n" +
                        "<font color='Green'>4.5</font>  不得传输或发表任何违法犯罪的、骚扰性的、中伤他人的、辱骂性的、恐吓性的、伤害性的、庸俗的、淫秽的、不文明的等信息资料；<br/>\n" +
                        "<font color='Green'>4.6</font>  不得传输或发表损害国家社会公共利益和涉及国家安全的信息资料或言论；<br/>\n" +
                        "<font color='Green'>4.7</font>  不得教唆他人从事本条所禁止的行为；<br/>\n" +
                        "<font color='Green'>4.8</font>  不得利用在本客户端注册的账户进行牟利性经营活动；<br/>\n" +
                        "<font color='Green'>4.9</font>  不得发布任何侵犯他人著作权、商标权等知识产权或合法权利的内容；用户应关注并遵守本客户端不时公布或修改的各类合法规则规定。本客户端保有删除各类不符合法律政策或不真实的信息内容而无须通知用户的权利。若用户未\n" +
                        "\n" +
                        "遵守以上规定的，本客户端有权作出独立判断并采取暂停或关闭用户帐号等措施。用户须对自己在网上的言论和行为承担法律责任。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第5条商品信息</font></big><br/><br/>\n" +
                        "本客户端上的服务价格、数量、能否提供等信息随时都有可能发生变动，本客户端不作特别通知。本客户端显示的信息可能会有一定的滞后性或差错，对此情形您知悉并理解；农事录欢迎纠错，并会视情况给予纠错者一定的奖励。为表述便利，产品和服务简称为“产品”或“服务”。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第6条订单</font></big><br/><br/>\n" +
                        "<font color='Green'>6.1</font>  在您下订单时，请您仔细确认所购服务的名称、价格、数量、说明、注意事项、联系地址、电话、联系人等信息。联系人与用户本人不一致的，联系人的行为和意思表示视为用户的行为和意思表示，用户应对联系人的行为及意思表示的法律后果承担连带责任。<br/>\n" +
                        "<font color='Green'>6.2</font>  除法律另有强制性规定外，双方约定如下：本客户端上展示的服务和价格等信息仅仅是要约邀请，您下单时须填写您希望购买的服务数量、价款及支付方式、联系人、联系方式等内容；系统生成的订单信息是计算机信息系统根据您填写的内容自动生成的数据，仅是您向示例集团发出的合同要约；示例集团收到您的订单信息后，只有在农事录将您在订单中订购的服务向您或指定联系人交付时，方视为您与示例集团之间就向您或指定联系人提供的服务建立了合同关系；如果您在一份订单里订购了多份服务并且农事录只给您或指定联系人交付了部分服务时，您与示例集团之间仅就实际向您或指定联系人提供的服务建立了合同关系；您可以随时登陆您在本客户端注册的账户，查询您的订单状态。<br/>\n" +
                        "<font color='Green'>6.3</font>  由于天气变化，人为原因及各种以合理商业努力难以控制的因素的影响，本客户端无法保证您提交的订单信息中希望购买的服务都能提供；如您拟购买的服务，发生无法提供的情形，您有权取消订单。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第7条服务配送</font></big><br/><br/>\n" +
                        "<font color='Green'>7.1</font>  农事录将会把产品（服务）发送到您或指定联系人所指定的接收端或邮箱等，所有在本客户端列出的交付时间为参考时间，参考时间的计算是根据具体服务的处理过程和发送时间的基础上估计得出的。<br/>\n" +
                        "<font color='Green'>7.2</font>  因如下情况造成服务延迟或无法交付等，示例集团不承担延迟交付或无法交付的责任：\n" +
                        "（1）用户提供的信息错误、接受端设备，网络等原因导致的；\n" +
                        "（2）服务发送后无人查阅，确认的；\n" +
                        "（3）情势变更因素导致的；\n" +
                        "（4）用户的个人使用原因导致跟踪服务无法完成的；\n" +
                        "（5）不可抗力因素导致的，例如：自然灾害、基础网络问题、突发战争、网络黑客等。<br/><br/>\n" +
                        "\n\n" +
                        "<big><font color='#398e3d'>第8条所有权及知识产权条款</font></big><br/><br/>\n" +
                        "<font color='Green'>8.1</font>  用户一旦接受本协议，即表明该用户主动将其在任何时间段在本客户端发表的任何形式的信息内容（包括但不限于客户评价、客户咨询、各类话题文章等信息内容）的财产性权利等任何可转让的权利，如著作权财产权（包括并不限于：复制权、发行权、出租权、展览权、表演权、放映权、广播权、信息网络传播权、摄制权、改编权、翻译权、汇编权以及应当由著作权人享有的其他可转让权利），全部独家且不可撤销地转让给示例集团所有，用户同意示例集团有权就任何主体侵权而单独提起诉讼。<br/>\n" +
                        "<font color='Green'>8.2</font>  本协议已经构成《中华人民共和国著作权法》第二十五条（条文序号依照2011年版著作权法确定）及相关法律规定的著作财产权等权利转让书面协议，其效力及于用户在农事录客户端上发布的任何受著作权法保护的作品内容，无论该等内容形成于本协议订立前还是本协议订立后。<br/>\n" +
                        "<font color='Green'>8.3</font>  用户同意并已充分了解本协议的条款，承诺不将已发表于本客户端的信息，以任何形式发布或授权其它主体以任何方式使用（包括但限于在各类网站、媒体上使用）。<br/>\n" +
                        "<font color='Green'>8.4</font>  示例软件集团是本客户端的制作者，拥有此客户端内容及资源的著作权等合法权利，受国家法律保护，有权不时地对本协议及本客户端的内容进行修改，并在本客户端张贴，无须另行通知用户。在法律允许的最大限度范围内，示例软件集团对本协议及本客户端内容拥有解释权。<br/>\n" +
                        "<font color='Green'>8.5</font>  除法律另有强制性规定外，未经示例集团明确的特别书面许可，任何单位或个人不得以任何方式非法地全部或部分复制、转载、引用、链接、抓取或以其他方式使用本客户端的信息内容，否则，示例集团有权追究其法律责任。<br/>\n" +
                        "<font color='Green'>8.6</font>  本客户端所刊登的资料信息（诸如文字、图表、标识、按钮图标、图像、声音文件片段、数字下载、数据编辑和软件），均是农事录或其内容提供者的财产，受中国和国际版权法的保护。本客户端上所有内容的汇编是农事录的排他财产，受中国和国际版权法的保护。本客户端上所有软件都是示例软件集团或其关联公司或其软件供应商的财产，受中国和国际版权法的保护。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第9条责任限制及不承诺担保</font></big><br/><br/>\n" +
                        "除非另有明确的书面说明，本客户端及其所包含的或以其它方式通过本客户端提供给您的全部信息、内容、材料、产品（包括软件）和服务，均是在“按现状”和“按现有”的基础上提供的。除非另有明确的书面说明，示例集团不对本客户端的运营及其包含在本客户端上的信息、内容、材料、产品（包括软件）或服务作任何形式的、明示或默示的声明或担保（根据中华人民共和国法律另有规定的以外）。  示例集团不担保本客户端所包含的或以其它方式通过本客户端提供给您的全部信息、内容、材料、产品（包括软件）和服务、其服务器或从本客户端发出的电子信件、信息没有病毒或其他有害成分。如因不可抗力或其它本站无法控制的原因使本客户端销售系统崩溃或无法正常使用导致网上交易无法完成或丢失有关的信息、记录等，示例集团会合理地尽力协助处理善后事宜。  农事录所承载的内容（文、图、视频、音频）均为传播有益健康资讯目的，不对其真实性、科学性、严肃性做任何形式保证。  农事录拒绝回复种植技术的咨询问题，包括但不限于如下情况：<br/>\n" +
                        "（1）非种植技术类问题，如动物疾病问题、社会意识形态问题等；<br/>\n" +
                        "（2）司法举证或询证问题；<br/>\n" +
                        "（3）鉴定问题；<br/>\n" +
                        "（4）未按提问要求提问，如提问时未描述清楚情况，却要求具体回复；<br/>\n" +
                        "（5）有危害他人/自己可能的问题；<br/>\n" +
                        "（6）追问个人信息的问题；<br/>\n" +
                        "（7）故意挑逗、侮辱的提问。  农事录所有信息仅供参考，不做个别诊断、用药和使用的根据。 示例软件集团致力于提供正确、完整的种植资讯，系统性降低种植者风险，但不保证信息的完整性，且不对因信息的不正确或遗漏导致的任何损失或损害承担责任。 农事录所提供的任何种植信息，仅供参考，不能替代专家和其他人员的建议，如自行使用农事录中资料发生偏差，用户有义务及时反馈情况，农事录会妥善处理，但不对使用不当所引发后果承责。技术咨询服务提供者均为种植专家，但咨询建议仅为依据提问者描述而提供建议性内容，不能作为诊断及医疗的依据。  是否采用农事录的专家意见为提问者个人行为，示例软件集团不承担任何可能产生的责任。  示例软件集团保留对本声明作出不定时修改的权利。<br/><br/>\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第10条协议更新及用户关注义务</font></big><br/><br/>\n" +
                        "根据国家法律法规变化及网络运营需要，示例集团有权对本协议条款不时地进行修改，修改后的协议一旦被张贴在本客户端上即生效，并代替原来的协议。用户可随时登陆查阅最新协议；用户有义务不时关注并阅读最新版的协议及客户端公告。如用户不同意更新后的协议，可以且应立即停止接受农事录客户端依据本协议提供的服务；如用户继续使用本客户端提供的服务，即视为同意更新后的协议。农事录建议您在使用本客户端之前阅读本协议及本客户端的公告。如果本协议中任何一条被视为废止、无效或因任何理由不可执行，该条应视为可分的且并不影响任何其余条款的有效性和可执行性。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第11条法律管辖和适用</font></big><br/><br/>\n" +
                        "本协议的订立、执行和解释及争议的解决均应适用在中华人民共和国大陆地区适用之有效法律（但不包括其冲突法规则）。如发生本协议与适用之法律相抵触时，则这些条款将完全按法律规定重新解释，而其它有效条款继续有效。如缔约方就本协议内容或其执行发生任何争议，双方应尽力友好协商解决；协商不成时，任何一方均可向有管辖权的中华人民共和国大陆地区法院提起诉讼。<br/><br/>\n" +
                        "\n" +
                        "<big><font color='#398e3d'>第12条其他</font></big><br/><br/>\n" +
                        "<font color='Green'>12.1</font> 农事录客户端所有者是指在政府部门依法许可或备案的示例集团经营主体。<br/>\n" +
                        "<font color='Green'>12.2</font> 农事录尊重用户和消费者的合法权利，本协议及本客户端上发布的各类规则、声明等其他内容，均是为了更好的、更加便利的为用户和消费者提供服务。本客户端欢迎用户和社会各界提出意见和建议，农事录将虚心接受并适时修改本协议及本客户端的各类规则。<br/>\n" +
                        "<font color='Green'>12.3</font> 您点击本协议上方的“同意以下协议，提交”按钮即视为您完全接受本协议，在点击之前请您再次确认已知悉并完全理解本协议的全部内容。</strong>";

        // Html.fromHtml turns the markup into a Spanned that carries bold, relative-size and
        // colour spans, and setText displays those spans. Passing the raw string to setText
        // instead would show the tags literally. For example, "<font color='Green'>1.1</font>
        // 本客户端…" renders as a green "1.1" followed by the clause text. The two spaces collapse to
        // one because the parser treats runs of whitespace like ordinary HTML. An unbalanced or
        // misspelled tag in the literal does not throw an error; it only changes how the remaining
        // text is styled.
        protocolText.setText(Html.fromHtml(protocol));
    }
}
