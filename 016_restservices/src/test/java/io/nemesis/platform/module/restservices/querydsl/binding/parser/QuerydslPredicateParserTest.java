/*
 * Checks that QuerydslPredicateParser turns OData-style filter strings into exactly the Querydsl
 * predicates one would build by hand from the generated Q-types. Each test passes three things to
 * parse: a root TypeInformation, a filter string and the shared default bindings. It then compares
 * the result with an expected expression by equality. Because equality is structural, the parser
 * must produce the same operator tree, the same root variable name and constants of the same Java
 * type and value. The cases cover comparisons, null handling, logical operators, string, date and
 * math functions, nested and map-keyed paths, enums, lambda any, $count, and the two inputs that
 * must fail with QuerydslPredicateParseException.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertEquals;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.PathBuilder;
import com.querydsl.core.types.dsl.PathBuilderValidator;
import com.querydsl.core.types.dsl.StringPath;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mixin.model.MixInModelBuilder;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.querydsl.PathBuilderEntityPathResolver;
import io.nemesis.platform.module.restservices.ODataUtils;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.Discount;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.Order;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.OrderItem;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.Product;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.ProductDefinition;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.ProductStatus;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.QDiscount;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.QOrder;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.QOrderItem;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.QProduct;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.QUser;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.Status;
import io.nemesis.platform.module.restservices.querydsl.binding.parser.model.User;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Locale;

import org.apache.commons.lang3.LocaleUtils;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.springframework.data.querydsl.EntityPathResolver;
import org.springframework.data.querydsl.binding.QuerydslBindings;
import org.springframework.data.util.ClassTypeInformation;
import org.springframework.data.util.TypeInformation;

/**
 * Unchecked generics are suppressed for the whole class, because the dynamic PathBuilder in
 * testAny needs a raw PathBuilder.class as the element path type.
 */
@SuppressWarnings("unchecked")
public class QuerydslPredicateParserTest {
  /**
   * Root types passed as the first argument to parse; property names in a filter are resolved
   * against the entity behind this root, so the same string can mean different paths under
   * different roots.
   */
  private static final TypeInformation<User> USER_TYPE = ClassTypeInformation.from(User.class);
  private static final TypeInformation<Product> PRODUCT_TYPE = ClassTypeInformation.from(Product.class);
  private static final TypeInformation<Order> ORDER_TYPE = ClassTypeInformation.from(Order.class);
  private static final TypeInformation<OrderItem> ORDER_ITEM_TYPE = ClassTypeInformation.from(OrderItem.class);
  private static final TypeInformation<ProductDefinition> PRODUCT_DEFINITION_TYPE = ClassTypeInformation.from(ProductDefinition.class);
  /**
   * Bindings with no customizations, shared by every test so that only the parser's default
   * mapping of operators is exercised.
   */
  private static final QuerydslBindings DEFAULT_BINDINGS = new QuerydslBindings();

  /**
   * Rebuilt before each test by setUp, so no state carries over between parse calls of different
   * tests.
   */
  private QuerydslPredicateParser parser;

  @Before
  public void setUp() {
    // The PROPERTIES validator makes PathBuilder check each segment against the bean properties of
    // the type, which is how the unknown-property test can fail instead of silently building a
    // path.
    EntityPathResolver resolver = PathBuilderEntityPathResolver.Factory.INSTANCE.get(PathBuilderValidator.PROPERTIES);
    // The mix-in model comes from a default EntityMixInConfiguration; testMixInEnum depends on it
    // to resolve properties of ProductDefinition.
    ReflectionMixInModel mixInModel = new MixInModelBuilder(new EntityMixInConfiguration()).build();
    parser = new QuerydslPredicateParser(resolver, mixInModel);
  }

  @Test
  public void test() {
    // The parentheses group the addition before eq, so the expected tree is
    // eq(add(length(userName), 4), 16) rather than length compared to a sum.
    Predicate predicate = parser.parse(USER_TYPE, "(length(userName) add 4) eq 16", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.length().add(4).eq(16)));
  }

  @Test(expected = QuerydslPredicateParseException.class)
  public void testParseExceptionIsThrownOnUnknownProperty() {
    // unknownProperty does not exist on User, so path resolution must reject it with the parser's
    // own exception type.
    parser.parse(USER_TYPE, "length(unknownProperty) eq 0", DEFAULT_BINDINGS);
  }

  @Test(expected = QuerydslPredicateParseException.class)
  public void testParseExceptionIsThrownOnUnknownFunction() {
    // An unrecognised function name must also surface as QuerydslPredicateParseException rather
    // than some other runtime error.
    parser.parse(USER_TYPE, "unknownFunction(userName)", DEFAULT_BINDINGS);
  }

  @Test
  public void testSinglePropertyEq() {
    Predicate predicate = parser.parse(USER_TYPE, "userName eq 'jdoe'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.eq("jdoe")));
  }

  @Test
  public void testEqNull() {
    // Comparing with the literal null is rewritten to isNull, because eq(null) would not express
    // an SQL null test.
    Predicate predicate = parser.parse(USER_TYPE, "userName eq null", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.isNull()));
  }

  @Test
  public void testSinglePropertyNe() {
    Predicate predicate = parser.parse(USER_TYPE, "userName ne 'jdoe'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.ne("jdoe")));
  }

  @Test
  public void testNeNull() {
    // ne null maps to isNotNull, the counterpart of the eq null rewrite above.
    Predicate predicate = parser.parse(USER_TYPE, "userName ne null", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.isNotNull()));
  }

  @Test
  public void testSinglePropertyLengthGt() {
    Predicate predicate = parser.parse(USER_TYPE, "length(userName) gt 7", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.length().gt(7)));
  }

  @Test
  public void testSinglePropertyLengthLe() {
    Predicate predicate = parser.parse(USER_TYPE, "length(userName) le 12", DEFAULT_BINDINGS);
    // OData le maps to Querydsl loe; likewise ge maps to goe in the tests below.
    assertThat(predicate, is(QUser.user.userName.length().loe(12)));
  }

  @Test
  public void testNestedProperty() {
    // A slash separates path segments, so address/city walks from User to its address and then to
    // city.
    Predicate predicate = parser.parse(USER_TYPE, "address/city eq 'Sofia'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.address.city.eq("Sofia")));
  }

  @Test
  public void testDoubleNestedProperty() {
    // Two slashes descend two levels; the root here is Order, so the path starts at QOrder.order.
    Predicate predicate = parser.parse(ORDER_TYPE, "user/address/city eq 'Sofia'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.user.address.city.eq("Sofia")));
  }

  @Test
  public void testSinglePropertyOrEq() {
    // or joins the two comparisons left to right into a single BooleanExpression.or node.
    Predicate predicate = parser.parse(USER_TYPE, "userName eq 'jdoe' or userName ne 'joke'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.eq("jdoe").or(QUser.user.userName.ne("joke"))));
  }

  @Test
  public void testNestedPropertyAndOr() {
    Predicate predicate = parser.parse(USER_TYPE, "userName eq 'jdoe' or address/city ne 'Plovdiv'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.eq("jdoe").or(QUser.user.address.city.ne("Plovdiv"))));
  }

  @Test
  public void testToLower() {
    Predicate predicate = parser.parse(USER_TYPE, "tolower(userName) eq 'jane'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.toLowerCase().eq("jane")));
  }

  @Test
  public void testToUpper() {
    Predicate predicate = parser.parse(USER_TYPE, "toupper(userName) eq 'JANE'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.toUpperCase().eq("JANE")));
  }

  @Test
  public void testTrim() {
    Predicate predicate = parser.parse(USER_TYPE, "trim(userName) eq 'Jane'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.trim().eq("Jane")));
  }

  @Test
  public void testEndsWith() {
    // A boolean-valued function needs no comparison; endswith alone is already the whole
    // predicate.
    Predicate predicate = parser.parse(USER_TYPE, "endswith(userName,'ev')", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.endsWith("ev")));
  }

  @Test
  public void testIndexOf() {
    Predicate predicate = parser.parse(USER_TYPE, "indexof(userName,'ch') eq 3", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.indexOf("ch").eq(3)));
  }

  @Test
  public void testIndexOfExpression() {
    // The search argument may be another property instead of a literal, giving indexOf with a path
    // argument.
    Predicate predicate = parser.parse(USER_TYPE, "indexof(userName,firstName) ge 0", DEFAULT_BINDINGS);

    assertThat(predicate, is(QUser.user.userName.indexOf(QUser.user.firstName).goe(0)));
  }

  @Test
  public void testStartsWith() {
    Predicate predicate = parser.parse(USER_TYPE, "startswith(userName,'tsa')", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.startsWith("tsa")));
  }

  @Test
  public void testNotEndsWith() {
    // not applies to the following function call, producing endsWith(...).not() rather than a
    // negated comparison.
    Predicate predicate = parser.parse(USER_TYPE, "not endswith(userName,'tsa')", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.endsWith("tsa").not()));
  }

  @Test
  public void testContains() {
    Predicate predicate = parser.parse(USER_TYPE, "contains(userName,'robot')", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.contains("robot")));
  }

  @Test
  public void testConcat() {
    // The inner concat is built first, so the result is firstName.concat(" ") followed by
    // .concat(lastName).
    Predicate predicate = parser.parse(USER_TYPE, "concat(concat(firstName,' '),lastName) eq 'f l'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.firstName.concat(" ").concat(QUser.user.lastName).eq("f l")));
  }

  @Test
  public void testSubstring() {
    Predicate predicate = parser.parse(USER_TYPE, "substring(userName,3) eq 'ev'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.substring(3).eq("ev")));
  }

  @Test
  public void testSubstringWithEnd() {
    // The third argument is a length, so it becomes the end index start + length, giving substring(3, 5).
    Predicate predicate = parser.parse(USER_TYPE, "substring(userName,3,2) eq 'ev'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.substring(3, 5).eq("ev")));
  }

  @Test
  public void testPrecedence() {
    // The explicit parentheses make the subtraction an operand of lt; the expected tree is
    // lt(subtract(price, 5), 10).
    Predicate predicate = parser.parse(PRODUCT_TYPE, "(price sub 5) lt 10", DEFAULT_BINDINGS);

    assertThat(predicate, is(QProduct.product.price.subtract(5).lt(10)));
  }

  @Test
  public void testNegativeNumber() {
    // A leading minus on a property is a unary negation of the path, not part of a numeric
    // literal.
    Predicate predicate = parser.parse(ORDER_TYPE, "-cost le 0", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.cost.negate().loe(0)));
  }

  @Test
  public void testYear() {
    // year, month and hour extract date parts from temporal properties of both Order and User.
    Predicate predicate = parser.parse(ORDER_TYPE, "year(localDateTime) eq 2015", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.localDateTime.year().eq(2015)));
  }

  @Test
  public void testMonth() {
    Predicate predicate = parser.parse(USER_TYPE, "month(birthDate) eq 8", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.birthDate.month().eq(8)));
  }

  @Test
  public void testHour() {
    Predicate predicate = parser.parse(ORDER_TYPE, "hour(localDateTime) eq 23", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.localDateTime.hour().eq(23)));
  }

  @Test
  public void testRound() {
    // Decimal literals become BigDecimal. BigDecimal.valueOf(5.0) has scale 1 and
    // BigDecimal.equals compares scale, so the parsed 5.0 must keep that scale for the assertion
    // to hold.
    Predicate predicate = parser.parse(USER_TYPE, "(round(length(firstName) mul 5.0)) eq 3", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.firstName.length().multiply(BigDecimal.valueOf(5.0)).round().eq(3)));
  }

  @Test
  public void testCeiling() {
    Predicate predicate = parser.parse(ORDER_TYPE, "ceiling(cost div 1.2) ge 10", DEFAULT_BINDINGS);
    // The divide by 1.2 happens inside ceiling, so ceil wraps the quotient, and goe compares the
    // rounded value with 10.
    assertThat(predicate, is(QOrder.order.cost.divide(BigDecimal.valueOf(1.2)).ceil().goe(10)));
  }

  @Test
  public void testFloor() {
    Predicate predicate = parser.parse(ORDER_TYPE, "floor(cost mul 0.1) le 10", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.cost.multiply(BigDecimal.valueOf(0.1)).floor().loe(10)));
  }

  @Test
  public void testMapProperty() {
    // For a map property the segment after description is taken as the key; en becomes
    // Locale.ENGLISH, not the string "en".
    Predicate predicate = parser.parse(PRODUCT_TYPE, "indexof(description/en,'Maui') ge 0", DEFAULT_BINDINGS);
    assertThat(predicate, is(QProduct.product.description.get(Locale.ENGLISH).indexOf("Maui").goe(0)));
  }

  @Test
  public void testMapPropertyWithBulgarianLocale() {
    // A key with an underscore is read as language and country; bg_BG gives the locale with
    // language bg and country BG.
    Predicate predicate = parser.parse(PRODUCT_TYPE, "indexof(description/bg_BG,'Maui') ge 0", DEFAULT_BINDINGS);
    assertThat(predicate, is(QProduct.product.description.get(LocaleUtils.toLocale("bg_BG")).indexOf("Maui").goe(0)));
  }

  @Test
  public void testBooleanProperty() {
    // The literal true is compared as a boolean constant with the Boolean property.
    Predicate predicate = parser.parse(ORDER_TYPE, "net eq true", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.net.eq(true)));
  }

  @Test
  public void testCompareNumber() {
    Predicate predicate = parser.parse(ORDER_TYPE, "cost lt 100.0", DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.cost.lt(100.0)));
  }

  @Test
  public void testCompareStringLt() {
    // String properties accept lt, le, gt and ge, which map to lt, loe, gt and goe on the
    // StringPath.
    Predicate predicate = parser.parse(USER_TYPE, "userName lt 'test'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.lt("test")));
  }

  @Test
  public void testCompareStringLe() {
    Predicate predicate = parser.parse(USER_TYPE, "userName le 'test'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.loe("test")));
  }

  @Test
  public void testCompareStringGt() {
    Predicate predicate = parser.parse(USER_TYPE, "userName gt 'test'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.gt("test")));
  }

  @Test
  public void testCompareStringGe() {
    Predicate predicate = parser.parse(USER_TYPE, "userName ge 'test'", DEFAULT_BINDINGS);
    assertThat(predicate, is(QUser.user.userName.goe("test")));
  }

  @Test
  public void testCompareDateTimeGt() {
    LocalDateTime localDateTime = LocalDateTime.of(2016, 2, 24, 13, 5, 28);

    // The literal is produced by ODataUtils.dateTimeOffset from the UTC time. Because the property
    // is a LocalDateTime, the parsed constant must come back as the same wall-clock value,
    // 2016-02-24T13:05:28.
    Predicate predicate = parser.parse(ORDER_TYPE, "localDateTime gt " + ODataUtils.dateTimeOffset(localDateTime.atZone(ZoneOffset.UTC)), DEFAULT_BINDINGS);

    assertThat(predicate, is(QOrder.order.localDateTime.gt(localDateTime)));
  }

  @Test
  public void testCompareDateTimeOffsetLt() {
    // This zone is built from a GMT prefix and a +3 hour offset. ZonedDateTime.equals compares the
    // zone as well as the instant, so the parsed constant must carry this same zone.
    ZonedDateTime zonedDateTime = ZonedDateTime.of(LocalDateTime.of(2016, 2, 24, 13, 5, 28), ZoneId.ofOffset("GMT", ZoneOffset.ofHours(3)));

    Predicate predicate = parser.parse(ORDER_TYPE, "zonedDateTime lt " + ODataUtils.dateTimeOffset(zonedDateTime), DEFAULT_BINDINGS);

    assertThat(predicate, is(QOrder.order.zonedDateTime.lt(zonedDateTime)));
  }

  @Test
  public void testEnumEq() {
    // ODataUtils.enumMember formats the enum literal; the parser must map it back to
    // Status.COMPLETED.
    Predicate predicate = parser.parse(ORDER_TYPE, "status eq " + ODataUtils.enumMember(Status.COMPLETED), DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.status.eq(Status.COMPLETED)));
  }

  @Test
  public void testEnumNe() {
    Predicate predicate = parser.parse(ORDER_TYPE, "status ne " + ODataUtils.enumMember(Status.COMPLETED), DEFAULT_BINDINGS);
    assertThat(predicate, is(QOrder.order.status.ne(Status.COMPLETED)));
  }

  @Test
  public void testSameProperty() {
    // The same property name under two roots must resolve separately, giving a User path and a
    // Product path.
    Predicate userPredicate = parser.parse(USER_TYPE, "test eq 'test'", DEFAULT_BINDINGS);
    Predicate productPredicate = parser.parse(PRODUCT_TYPE, "test eq 'test'", DEFAULT_BINDINGS);

    assertThat(userPredicate, is(QUser.user.test.eq("test")));
    assertThat(productPredicate, is(QProduct.product.test.eq("test")));
  }

  @Test
  public void testBooleanExpressionEqAndNeAreJpaFriendly() {
    // When the left side is a boolean function, eq true yields the function itself, and eq false
    // or ne true yield its not(). ne false yields the function again.
    assertThat(parser.parse(USER_TYPE, "contains(userName,'robot') eq true", DEFAULT_BINDINGS), is(QUser.user.userName.contains("robot")));
    assertThat(parser.parse(USER_TYPE, "contains(userName,'robot') eq false", DEFAULT_BINDINGS), is(QUser.user.userName.contains("robot").not()));
    assertThat(parser.parse(USER_TYPE, "contains(userName,'robot') ne true", DEFAULT_BINDINGS), is(QUser.user.userName.contains("robot").not()));
    assertThat(parser.parse(USER_TYPE, "contains(userName,'robot') ne false", DEFAULT_BINDINGS), is(QUser.user.userName.contains("robot")));

    // A plain boolean property keeps eq and ne as written; only function results are rewritten.
    assertThat(parser.parse(USER_TYPE, "flag eq true", DEFAULT_BINDINGS), is(QUser.user.flag.eq(true)));
    assertThat(parser.parse(USER_TYPE, "flag eq false", DEFAULT_BINDINGS), is(QUser.user.flag.eq(false)));
    assertThat(parser.parse(USER_TYPE, "flag ne true", DEFAULT_BINDINGS), is(QUser.user.flag.ne(true)));
    assertThat(parser.parse(USER_TYPE, "flag ne false", DEFAULT_BINDINGS), is(QUser.user.flag.ne(false)));
  }

  @Test
  public void testEqLongThatDoesNotFitIntoInt() {
    // 3379574895700592 is larger than Integer.MAX_VALUE (2147483647), so the literal must be
    // parsed as a long to match the 3379574895700592l constant.
    Predicate predicate = parser.parse(ORDER_ITEM_TYPE, "order/id eq 3379574895700592", DEFAULT_BINDINGS);

    assertThat(predicate, is(QOrderItem.orderItem.order.id.eq(3379574895700592l)));
  }

  @Test
  public void testEqNullBoolean() {
    // The eq null rewrite also applies to a Boolean wrapper property, giving isNull rather than a
    // boolean comparison.
    Predicate predicate = parser.parse(USER_TYPE, "booleanWrapper eq null", DEFAULT_BINDINGS);

    assertThat(predicate, is(QUser.user.booleanWrapper.isNull()));
  }

  @Test
  public void testAny() {
    // A path built dynamically with PathBuilder is compared with the generated QProduct path. This
    // shows that both forms of discounts.any().value are equal, so the parser may build either.
    Predicate dynamic = new PathBuilder<>(Product.class, "product").<Discount, PathBuilder<Discount>> getCollection("discounts", Discount.class, PathBuilder.class).any().<Double>getNumber("value", Double.class).gt(1000);
    Predicate expected = QProduct.product.discounts.any().value.gt(1000);
    // This assertion is a precondition; if the two hand-built forms differed, the later checks
    // would not be comparing like with like.
    assertEquals(expected, dynamic);
    // The lambda variable d stands for the any() element, so d/value becomes
    // discounts.any().value.
    Predicate predicate = parser.parse(PRODUCT_TYPE, "discounts/any(d:d/value gt 1000)", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
    assertThat(predicate, is(dynamic));
  }

  @Test
  public void testNestedAny() {
    // Both conjuncts share one any() over items, so i/product/discounts/... and i/quantity refer
    // to the same element path.
    QOrderItem any = QOrder.order.items.any();
    Predicate expected = any.product.discounts.any().value.gt(100).and(any.quantity.eq(5));

    // The inner any is nested in the outer lambda, and its and binds within the outer lambda body.
    Predicate predicate = parser.parse(ORDER_TYPE, "items/any(i:i/product/discounts/any(d:d/value gt 100) and i/quantity eq 5)", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
  }

  @Ignore("there seems to be olingo error.")
  @Test
  public void testCollectionOfStrings() {
    // The lambda variable is compared directly here, because the collection holds strings and not
    // entities.
    StringPath any = QProduct.product.tests.any();
    Predicate expected = any.eq("test");
    Predicate predicate = parser.parse(PRODUCT_TYPE, "tests/any(t:t eq 'test')", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
  }

  @Test
  public void testCollectionOfLocalizedMap() {
    QDiscount any = QProduct.product.discounts.any();
    // Inside the lambda the map key is the string "en", and value is a further property of the map
    // entry; the key is not a Locale as in testMapProperty.
    Predicate expected = any.description.get("en").value.eq("test");
    Predicate predicate = parser.parse(PRODUCT_TYPE, "discounts/any(d:d/description/en/value eq 'test')", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
  }

  @Test
  public void testCount() {
    // $count after a collection segment maps to the collection's size().
    Predicate expected = QOrder.order.items.size().gt(1);
    Predicate predicate = parser.parse(ORDER_TYPE, "items/$count gt 1", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
  }

  @Test
  public void testMixInEnum() {
    // The expected path is a QProduct given the root variable name productDefinition. Path
    // equality compares path metadata, so the parsed ProductDefinition path is expected to share
    // that name and the status property.
    Predicate expected = new QProduct("productDefinition").status.eq(ProductStatus.APPROVED);
    String expression = String.format("status eq %s", ODataUtils.enumMember(ProductStatus.APPROVED));
    Predicate predicate = parser.parse(PRODUCT_DEFINITION_TYPE, expression, DEFAULT_BINDINGS);
    assertThat(predicate, is(expected));
  }

  @Ignore("dunno")
  @Test
  public void testAll() {
    // all is expected as the negation of any over the negated condition: every item has quantity
    // gt 100 exactly when no item has quantity loe 100.
    Predicate expected = QOrder.order.items.any().quantity.loe(100).not();

    Predicate predicate = parser.parse(ORDER_TYPE, "items/all(i:i/quantity gt 100)", DEFAULT_BINDINGS);

    assertThat(predicate, is(expected));
  }
}
